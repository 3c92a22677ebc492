/*
 * Shows a draggable floating button in an overlay window over the app, and tapping it repositions
 * the window and shows a toast with the title. init creates one static instance bound to an
 * Activity and builds its views; show and hide then add or remove the layout through
 * WindowManager. The added flag makes repeated show or hide calls do nothing. destroy hides the
 * window and drops the instance, so the next init builds a new one. The touch and click listeners
 * share touchX, touchY and moved: touch handling records the last raw position and whether a drag
 * happened, and the click handler reuses that position.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

final public class FloatToolBar {
    /**
     * Null until init; show and hide do nothing while it is null.
     */
    private static FloatToolBar instance=null;
    /**
     * Last raw screen coordinates seen by the touch listener, used both for drag deltas and by the
     * click handler.
     */
    float touchX;
    float touchY;
    /**
     * Set once a MOVE happens after the latest DOWN; it decides whether the final UP is consumed.
     */
    boolean moved;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    LinearLayout layout;
    private final String title = "quicksdk ToolBar";
    /**
     * Tracks whether the layout is attached to the window manager, so addView and removeView each
     * run only when the state calls for them.
     */
    private boolean added = false;
    ConfirmDialog dialog;
    Activity activity;

    private FloatToolBar(Activity activity) {
        this.activity=activity;
    }

    /**
     * While an instance exists, a later call with another Activity is ignored.
     */
    public static void init(Activity activity){
        if (instance==null){
            instance=new FloatToolBar(activity);
            instance.initView();
        }
    }

    public static void show(){
        if (instance!=null){
            instance.addView();
        }
    }

    public static void hide(){
        if (instance!=null){
            instance.removeView();
        }
    }

    public static void destroy(){
        hide();
        instance=null;
    }

    private void initView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // From API 26, application windows can only be overlaid with TYPE_APPLICATION_OVERLAY, and
        // older types are rejected there. Below it TYPE_PHONE is the overlay that takes touches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input with the app window underneath, and LEFT|TOP gravity
        // makes x and y plain offsets from the top-left corner, so drag deltas can be added to
        // them directly.
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The layout, not the button, is what gets added to and moved in the window manager.
        layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);

        final Button floatView = new FloatButton(activity);
        layout.addView(floatView);

        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning false on DOWN, and on an UP with no MOVE after that DOWN, lets the button
                    // still receive the click that follows a tap; the UP that ends a drag is consumed.
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                    case MotionEvent.ACTION_UP:
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        return moved;
                    case MotionEvent.ACTION_MOVE:
                        // Worked case: DOWN at raw (100,200) and MOVE to (110,205) shift the
                        // window by (10,5); the stored point is then updated, so the next MOVE is
                        // measured from (110,205).
                        layoutParams.x += event.getRawX() - touchX;
                        layoutParams.y += event.getRawY() - touchY;
                        windowManager.updateViewLayout(layout, layoutParams);
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        moved = true;
                    // MOVE falls through to default and reaches the final return true, so drag
                    // events are consumed.
                    default:
                        break;
                }
                return true;
            }
        });
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取点击屏幕的位置
                float x  = touchX - floatView.getWidth() / 2;
                // Worked case: touchX 300 with a 100-pixel-wide button gives x = 250. It is then
                // clamped to at least 0 and at most the layout width minus the button width, and y
                // is handled the same way.
                float y  = touchY - floatView.getHeight() / 2;
                if (x < 0) {
                    x = 0;
                }
                if (x > layout.getWidth() - floatView.getWidth()) {
                    x = layout.getWidth() - floatView.getWidth();
                }
                if (y < 0) {
                    y = 0;
                }
                if (y > layout.getHeight() - floatView.getHeight()) {
                    y = layout.getHeight() - floatView.getHeight();
                }
                //设置button的x y坐标，实现让要点击button在当前位置展开
                layoutParams.x  = (int) x;
                layoutParams.y  = (int) y;
                //更新浮动窗口位置参数
                windowManager.updateViewLayout(layout, layoutParams);

                // Shows the fixed title as the toast after each click.
                showMessage(title);
            }
        });
    }

    /**
     * Creates the ConfirmDialog once and reuses it. The isShowing check keeps a dialog that is
     * already on screen, including one just created, from being shown twice, and a negative choice
     * cancels it.
     */
    private void showQuitDialog() {
        if (dialog==null) {
            dialog = new ConfirmDialog(activity);
            dialog.setOptionListener(new ConfirmDialog.OptionListener() {

                @Override
                public void onOption(boolean isOk) {

                    if (isOk){
                         
                         
                    } else {
                        dialog.cancel();
                    }

                }
            });
            dialog.show();

        }
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    private void removeView() {
        if (this.added) {
            windowManager.removeView(this.layout);
            this.added = false;
        }
    }

    private void addView() {
        if (!this.added) {
            windowManager.addView(this.layout,this.layoutParams);
            this.added = true;
        }
    }

    private void showMessage(final String message) {
        // Posted with runOnUiThread, so showMessage can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
            }
        });

    }
}

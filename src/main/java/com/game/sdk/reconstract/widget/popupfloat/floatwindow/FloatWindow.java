/*
 * Keeps one draggable ball attached to a game Activity's window, with a tips dot for new items.
 * getInstance creates the singleton or, while hidden, moves it to a new Activity and drops the old
 * view so show rebuilds it there. show builds the view on demand, decides the dot from showTips
 * and the current user's has_new_giftbox, and adds it to the WindowManager; hide removes it. A
 * touch listener drags the window once the finger passes the touch slop and swallows the click
 * after a drag. A real click clears the dot and opens UserActivity in user-center mode.
 */
package com.game.sdk.reconstract.widget.popupfloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.constants.BundleConstants;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.ui.UserActivity;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.views.DotView;

/**
 * Description: 游戏界面上的悬浮球，可拖动，点击打开个人中心；有新客服消息或平台赠送的礼包、优惠券时显示小红点。
 * 单例，悬浮球加在传入的 Activity 的窗口之上
 */
public class FloatWindow {

    /**
     * The shared instance; destroy sets it back to null so the next getInstance starts fresh.
     */
    private static FloatWindow instance;

    private Context mContext;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FrameLayout floatView;
    private DotView tips_DV;

    private boolean isShowing = false;
    /**
     * Outlives hide/show and view rebuilds; set by showCertainTipsImage or a new-gift user, and
     * cleared only when the ball is clicked.
     */
    private boolean showTips = false;

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; each move is measured from here, not
     * from the previous move.
     */
    private float downX, downY;
    /**
     * Window offsets at ACTION_DOWN, the base the drag offset is added to.
     */
    private int downParamX, downParamY;
    /**
     * True once the current gesture has passed the touch slop; ACTION_UP uses it to tell a drag
     * from a click.
     */
    private boolean isMoved = false;

    private FloatWindow(Context context) {
        this.mContext = context;
    }

    /**
     * @param context 游戏的 Activity，可能为空（平台初始化之前）
     */
    public static FloatWindow getInstance(Context context) {
        // The context may be null at first; show then does nothing until a later call supplies an
        // Activity.
        if (instance == null) {
            instance = new FloatWindow(context);
        } else if (context != null && context != instance.mContext && !instance.isShowing) {
            // 没有显示时跟随新的 Activity，下次 show 时重新创建视图
            instance.mContext = context;
            // A null view makes the next show run initView again, creating the WindowManager,
            // layout params and views from the new context. While showing, a different context is
            // ignored.
            instance.floatView = null;
        }
        return instance;
    }

    public void show() {
        // A null or non-Activity context cannot host this application-type window, so nothing is
        // added. The isShowing check prevents adding the same view twice, which WindowManager
        // would reject.
        if (isShowing || !(mContext instanceof Activity)) {
            return;
        }
        if (floatView == null) {
            initView();
        }
        User user = UserModel.getInstance().getUser();
        if (user != null && user.has_new_giftbox) {
            // 平台送了礼包或优惠券：悬浮球显示小红点，打开个人中心时先进入平台礼包页（PlatformGiftFragment 看过后取消）
            SharedPreferencesUtil.saveBoolean("gm_user_has_new_platform_gift_or_coupon", true);
            showTips = true;
        }
        // Visibility is applied here, so a dot requested while hidden appears on this show.
        tips_DV.setVisibility(showTips ? View.VISIBLE : View.GONE);
        windowManager.addView(floatView, layoutParams);
        isShowing = true;
    }

    public void hide() {
        if (isShowing) {
            // Activity 销毁时系统已经移除了悬浮球窗口
            if (floatView.getParent() != null) {
                windowManager.removeView(floatView);
            }
            // Cleared even when the system already removed the window, so the next show adds it
            // again.
            isShowing = false;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * 悬浮球上显示小红点，点开个人中心后消失
     */
    public void showCertainTipsImage() {
        showTips = true;
        // Before the first show the view does not exist yet; the flag alone carries the request
        // until show applies it.
        if (tips_DV != null) {
            tips_DV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除悬浮球并释放单例
     */
    public static void destroy() {
        if (instance != null) {
            // Hiding first keeps the ball from staying on screen once the reference is dropped.
            instance.hide();
            instance = null;
        }
    }

    private void initView() {
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        float density = mContext.getResources().getDisplayMetrics().density;
        // Sizes are truncated to whole pixels, e.g. density 2.75 gives a 132 px ball and a 27 px
        // dot.
        int ballSize = (int) (48 * density);
        int dotSize = (int) (10 * density);

        layoutParams = new WindowManager.LayoutParams();
        // 应用窗口类型，挂在 Activity 上，不需要悬浮窗权限
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 不抢焦点，悬浮球以外的触摸交给游戏
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With top-left gravity, x and y are plain offsets from that corner, so the drag adds
        // finger deltas to them directly. The ball starts at the left edge, 120 dp down.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = (int) (120 * density);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView = new FrameLayout(mContext);
        ImageView ball_IV = new ImageView(mContext);
        ball_IV.setImageResource(mContext.getResources().getIdentifier("bg_float_menu_big_icon", "drawable", Config.getPackageName()));
        ball_IV.setScaleType(ImageView.ScaleType.FIT_CENTER);
        floatView.addView(ball_IV, new FrameLayout.LayoutParams(ballSize, ballSize));

        tips_DV = new DotView(mContext);
        floatView.addView(tips_DV, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.RIGHT | Gravity.TOP));

        // Distance in pixels the finger must travel before a touch counts as a drag.
        final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downParamX = layoutParams.x;
                        downParamY = layoutParams.y;
                        isMoved = false;
                        // Returning false lets the view's own touch handling see the press, so a
                        // plain tap can still reach onClick.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Below the slop the gesture is still treated as a tap; once moved, it
                        // stays a drag even if the finger comes back.
                        if (!isMoved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                            return false;
                        }
                        isMoved = true;
                        // New position is the start position plus the total finger offset, e.g.
                        // down at raw (100, 400) with window (0, 330), finger now at (160, 380)
                        // gives (60, 310).
                        layoutParams.x = downParamX + (int) dx;
                        layoutParams.y = downParamY + (int) dy;
                        windowManager.updateViewLayout(floatView, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 拖动结束不算点击
                        if (isMoved) {
                            // Consuming ACTION_UP after a drag stops the view from firing its
                            // click. Clearing the pressed state removes the press highlight left
                            // from ACTION_DOWN.
                            v.setPressed(false);
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared along with the dot so a later show does not bring it back.
                showTips = false;
                tips_DV.setVisibility(View.GONE);
                // 打开个人中心
                Intent intent = new Intent(mContext, UserActivity.class);
                intent.putExtra(BundleConstants.DATA_FOR_USER_ACTIVITY_VIEW_TYPE, UserActivity.VIEW_TYPE_USER_CENTER);
                // mContext is an Activity here, since show only builds the view for one, so no
                // new-task flag is needed.
                mContext.startActivity(intent);
            }
        });
    }
}

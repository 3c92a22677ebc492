/*
 * Builds a dialog with no title, a centred question and two equal-width buttons, cancel on the
 * left and confirm on the right. The buttons only forward false or true to the OptionListener and
 * never dismiss the dialog, so the listener decides whether it closes. Outside touches do not
 * close it. Cancelable is left at the Dialog default, so the back key still can.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Quit?" dialog of the toolbar, built in code. Each button reports its choice to the
 * OptionListener, which decides whether the dialog closes.
 */
public class ConfirmDialog extends Dialog {

    public interface OptionListener {
        void onOption(boolean isOk);
    }

    private OptionListener optionListener;

    public ConfirmDialog(Activity activity) {
        super(activity);
        // Window features must be requested before any content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        // 16 dp, truncated to whole pixels, used around the dialog and below the message.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(activity);
        message.setText("确定要退出游戏吗？");
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 each splits the row into equal halves.
        buttons.addView(createButton(activity, "取消", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(createButton(activity, "确定", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    private Button createButton(Activity activity, String text, final boolean isOk) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (optionListener != null) {
                    optionListener.onOption(isOk);
                }
            }
        });
        return button;
    }

    public void setOptionListener(OptionListener listener) {
        this.optionListener = listener;
    }
}

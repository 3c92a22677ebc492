/*
 * Disables itself while a 60-second timer runs and shows the seconds left. The timer field is the
 * state: onClick starts a timer only when none exists. resetButton clears the field, restores the
 * saved text and re-enables the button, either when the timer finishes or when the view is
 * detached.
 */
package com.game.sdk.reconstract.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Description: 获取验证码按钮，验证码发送成功后调用 onClick 开始 60 秒倒计时，
 * 倒计时期间按钮不可点击，结束后恢复原文字并回调 TimeEndListener
 */
public class CountDownButton extends Button implements View.OnClickListener {

    private static final long COUNT_DOWN_TIME = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private CountDownTimer timer;
    private CharSequence defaultText;
    private TimeEndListener listener;

    /**
     * 倒计时结束回调
     */
    public interface TimeEndListener {
        void onTimeEnd();
    }

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TimeEndListener listener) {
        this.listener = listener;
    }

    /**
     * 开始倒计时；正在倒计时时再次调用不做任何事
     */
    @Override
    public void onClick(View v) {
        if (timer != null) {
            return;
        }
        // The current text is saved so it can be restored afterwards, whatever the layout or
        // caller had set.
        defaultText = getText();
        setEnabled(false);
        // Shows the 60-second label immediately instead of leaving the old text until the timer
        // reports.
        showLeftTime(COUNT_DOWN_TIME);
        timer = new CountDownTimer(COUNT_DOWN_TIME, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLeftTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                resetButton();
                if (listener != null) {
                    listener.onTimeEnd();
                }
            }
        };
        timer.start();
    }

    private void showLeftTime(long millisUntilFinished) {
        // Adding 999 rounds up: 59001 ms shows 60 and 58999 shows 59, so the label ends at 1
        // rather than 0.
        setText(String.format("%ss后重新获取", (millisUntilFinished + 999) / 1000));
    }

    private void resetButton() {
        timer = null;
        setText(defaultText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 页面销毁时停止计时，避免回调到已经关闭的页面
        if (timer != null) {
            timer.cancel();
            // Cancelling stops further ticks, and the reset lets a later onClick start again; the
            // end listener is not called on this path.
            resetButton();
        }
    }
}

/*
 * Draws a horizontal progress bar as three pieces on one line: a filled segment whose length
 * follows the progress, the percentage text right after it, and an unfilled segment out to the
 * right padding. setProgress clamps and stores the value, then asks for a redraw. onMeasure sizes
 * the height to the taller of the text and the bars. onDraw lays the pieces out left to right. All
 * sizes and paints are fixed in the constructor from the display density.
 */
package com.game.sdk.reconstract.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 带百分比数字的横向进度条（网页加载进度）：已完成段 + "NN%" + 未完成段。
 */
public class NumberProgressBar extends View {

    /**
     * Upper bound for setProgress and the divisor for both the percentage and the filled length;
     * onDraw checks it is above zero before dividing.
     */
    private int maxProgress = 100;
    private int currentProgress = 0;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float textOffset;

    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density scales the bar heights and the text gap, while scaledDensity scales the text
        // size so it also follows the user's font-size setting.
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        reachedBarHeight = 1.5f * density;
        unreachedBarHeight = 1.0f * density;
        // Gap on each side of the percentage text; onDraw counts it twice into the width reserved
        // for the text.
        textOffset = 3 * density;

        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(Color.parseColor("#ff9600"));
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(Color.parseColor("#cccccc"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ff9600"));
        textPaint.setTextSize(10 * scaledDensity);
    }

    /**
     * 设置进度（0 ~ max），超出范围的值取边界
     */
    public void setProgress(int progress) {
        // Out-of-range values are pinned to the ends, e.g. 150 with max 100 stores 100 and -5
        // stores 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        currentProgress = progress;
        // Only schedules onDraw; nothing is drawn here.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text line height is descent minus ascent (ascent is negative), so the view is tall
        // enough for the text even though the bars are only 1 to 1.5 dp.
        float contentHeight = Math.max(textPaint.descent() - textPaint.ascent(),
                Math.max(reachedBarHeight, unreachedBarHeight));
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        int height = (int) (contentHeight + getPaddingTop() + getPaddingBottom() + 0.5f);
        // Width is whatever the parent offers, while resolveSize lets an exact or at-most height
        // spec override the computed height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer division truncates, e.g. 37 of 120 gives 3700 / 120 = 30, so "30%".
        String text = (maxProgress > 0 ? currentProgress * 100 / maxProgress : 0) + "%";
        float textWidth = textPaint.measureText(text) + textOffset * 2;
        // Space shared by both segments after reserving room for the text, floored at 0 so a
        // narrow view gets no negative widths.
        float barWidth = Math.max(0, right - left - textWidth);

        // Float math keeps partial pixels, e.g. a 300 px bar at 50 of 100 ends 150 px right of the
        // left padding.
        float reachedRight = left + (maxProgress > 0 ? barWidth * currentProgress / maxProgress : 0);
        // Skipped at zero so no zero-width rect is drawn.
        if (currentProgress > 0) {
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedRight, centerY + reachedBarHeight / 2, reachedPaint);
        }
        // The unfilled segment starts after the text block, so the text always sits between the
        // two segments.
        float unreachedLeft = reachedRight + textWidth;
        // Shifts the baseline so the midpoint between ascent and descent lands on centerY,
        // centring the text on the bars.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, reachedRight + textOffset, textY, textPaint);
        // At full progress unreachedLeft equals right, so the unfilled segment is skipped
        // entirely.
        if (unreachedLeft < right) {
            canvas.drawRect(unreachedLeft, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}

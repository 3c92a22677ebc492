/*
 * Draws a filled red circle whose size comes from the layout or from a density-scaled default.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 红点提示（新消息、新礼包、客服消息等），显示与否由调用方 setVisibility 控制
 */
public class DotView extends View {

    // 未在布局中给出宽高时的默认直径 8dp
    private static final int DEFAULT_SIZE_DP = 8;

    private Paint paint;

    public DotView(Context context) {
        super(context);
        initPaint();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ff3b30"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default diameter in pixels is rounded: at density 3, 8 × 3 + 0.5 = 24.5, which
        // truncates to 24. resolveSize uses the parent's size when it is exact, the smaller value
        // under a maximum, and this default otherwise.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the shorter side keeps the dot round and centred even when width and height
        // differ.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

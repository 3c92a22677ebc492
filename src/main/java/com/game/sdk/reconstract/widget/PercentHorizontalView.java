/*
 * Draws a horizontal progress bar: a 12-pixel-tall grey track centred vertically, overlaid with a
 * yellow fill whose right edge sits at percent hundredths of the view width. setProgress stores
 * the value and posts invalidate to the main thread, so it may be called from any thread.
 */
package com.game.sdk.reconstract.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PercentHorizontalView extends View {
    public PercentHorizontalView(Context context) {
        super(context);
    }

    public PercentHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Rect mBound;
    private Paint mPaint=new Paint();
    /**
     * Not clamped; keeping callers within 0 to 100 is what keeps the fill inside the width.
     */
    private  int percent=0;//0~100

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //背景
        mPaint.setColor(Color.parseColor("#eaeaed"));
        //以左侧正中为原点
        canvas.drawRect(6,getHeight()/2-6,getWidth(),getHeight()/2+6,mPaint);
        //内色
        if(percent!=0){
            mPaint.setColor(Color.parseColor("#ffc900"));
            // Example: a width of 300 and percent 50 put the fill's right edge at 150; at 0 the
            // fill is skipped.
            canvas.drawRect(6,getHeight()/2-6,0.01f*percent*getWidth(),getHeight()/2+6,mPaint);
        }

    }

    public void setProgress(int progress) {
        this.percent=progress;
        // Posting to the main looper lets background threads set the value, and the redraw reads
        // percent whenever it runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}

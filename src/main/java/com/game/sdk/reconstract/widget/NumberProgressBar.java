package com.game.sdk.reconstract.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.game.sdk.reconstract.base.Config;

/**
 * Description: 带百分比数字的横向进度条（网页加载进度）：已完成段 + "NN%" + 未完成段。
 * 属性（declare-styleable NumberProgressBar_GM）在运行时按名字查找
 */
public class NumberProgressBar extends View {

    // 与 NumberProgressBar_GM 的属性顺序一致，下标即下面的 INDEX_*
    private static final String[] ATTR_NAMES = {"progress_current", "progress_max", "progress_unreached_color",
            "progress_reached_color", "progress_reached_bar_height", "progress_unreached_bar_height",
            "progress_text_size", "progress_text_color", "progress_text_offset", "progress_text_visibility"};
    private static final int INDEX_CURRENT = 0;
    private static final int INDEX_MAX = 1;
    private static final int INDEX_UNREACHED_COLOR = 2;
    private static final int INDEX_REACHED_COLOR = 3;
    private static final int INDEX_REACHED_BAR_HEIGHT = 4;
    private static final int INDEX_UNREACHED_BAR_HEIGHT = 5;
    private static final int INDEX_TEXT_SIZE = 6;
    private static final int INDEX_TEXT_COLOR = 7;
    private static final int INDEX_TEXT_OFFSET = 8;
    private static final int INDEX_TEXT_VISIBILITY = 9;
    // progress_text_visibility 枚举：visible = 0, invisible = 1
    private static final int TEXT_VISIBLE = 0;

    private int maxProgress = 100;
    private int currentProgress = 0;
    private int reachedColor;
    private int unreachedColor;
    private int textColor;
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float textSize;
    private float textOffset;
    private boolean textVisible = true;

    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint textPaint;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;

        int[] attrIds = new int[ATTR_NAMES.length];
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            attrIds[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", Config.getPackageName());
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, attrIds);
        currentProgress = ta.getInt(INDEX_CURRENT, 0);
        maxProgress = ta.getInt(INDEX_MAX, 100);
        unreachedColor = ta.getColor(INDEX_UNREACHED_COLOR, Color.parseColor("#cccccc"));
        reachedColor = ta.getColor(INDEX_REACHED_COLOR, Color.parseColor("#ff9600"));
        reachedBarHeight = ta.getDimension(INDEX_REACHED_BAR_HEIGHT, 1.5f * density);
        unreachedBarHeight = ta.getDimension(INDEX_UNREACHED_BAR_HEIGHT, 1.0f * density);
        textSize = ta.getDimension(INDEX_TEXT_SIZE, 10 * scaledDensity);
        textColor = ta.getColor(INDEX_TEXT_COLOR, reachedColor);
        textOffset = ta.getDimension(INDEX_TEXT_OFFSET, 3 * density);
        textVisible = ta.getInt(INDEX_TEXT_VISIBILITY, TEXT_VISIBLE) == TEXT_VISIBLE;
        ta.recycle();

        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * 设置进度（0 ~ max），超出范围的值取边界
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float contentHeight = Math.max(textVisible ? textPaint.descent() - textPaint.ascent() : 0,
                Math.max(reachedBarHeight, unreachedBarHeight));
        int height = (int) (contentHeight + getPaddingTop() + getPaddingBottom() + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        String text = (maxProgress > 0 ? currentProgress * 100 / maxProgress : 0) + "%";
        float textWidth = textVisible ? textPaint.measureText(text) + textOffset * 2 : 0;
        float barWidth = Math.max(0, right - left - textWidth);

        float reachedRight = left + (maxProgress > 0 ? barWidth * currentProgress / maxProgress : 0);
        if (currentProgress > 0) {
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedRight, centerY + reachedBarHeight / 2, reachedPaint);
        }
        float unreachedLeft = reachedRight + textWidth;
        if (textVisible) {
            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, reachedRight + textOffset, textY, textPaint);
        }
        if (unreachedLeft < right) {
            canvas.drawRect(unreachedLeft, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}

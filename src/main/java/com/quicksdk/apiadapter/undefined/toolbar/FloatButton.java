/*
 * A 48 dp round button labelled "Q", drawn with an oval GradientDrawable background. Zeroing the
 * minimum sizes and padding keeps the fixed width and height equal, so the oval renders as a
 * circle.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.Button;

/**
 * The round button that FloatToolBar floats over the game; drawn in code, no resources.
 */
public class FloatButton extends Button {

    public FloatButton(Context context) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#cc1e88e5"));
        setBackground(background);
        setWidth(size);
        setHeight(size);
        setMinimumWidth(0);
        setMinimumHeight(0);
        setPadding(0, 0, 0, 0);
        setTextColor(Color.WHITE);
        setText("Q");
    }
}

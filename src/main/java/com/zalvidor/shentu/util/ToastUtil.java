/*
 * Wraps one Toast whose view is inflated from R.layout.toast_view and centred on screen; message
 * text, colours and background go to the TextView inside that layout. Most methods return this so
 * calls chain, e.g. setMessageColor(c).Short("hi").show(). Because the constructor always sets
 * mToast, the duration methods take the custom-view branch.
 */
package com.zalvidor.shentu.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.shentu.R;

public class ToastUtil {
    private Toast mToast;
    private Context mContext;
    private TextView TextMessage;

    public ToastUtil(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_view, null);
        mToast = new Toast(context.getApplicationContext());
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // The colour and background setters do nothing if this lookup returns null.
        TextMessage = (TextView) layout.findViewById(R.id.TextMessage);
    }

    /**
     * Returns void, so it cannot be chained; the text shows only after show().
     */
    public void setMessage(final String message) {
        TextMessage.setText(message);
    }

    public ToastUtil setMessageColor(int messageColor) {
        if (TextMessage != null) {
            TextMessage.setTextColor(messageColor);
        }
        return this;
    }

    public ToastUtil setBackgroundColor(int backgroundColor) {
        if (TextMessage != null) {
            TextMessage.setBackgroundColor(backgroundColor);
        }
        return this;
    }

    public ToastUtil setBackgroundImg(int backgroundImg) {
        if (TextMessage != null) {
            TextMessage.setBackgroundResource(backgroundImg);
        }
        return this;
    }

    public ToastUtil Short(final String message) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        } else {
            // mToast is built with a custom view, so it is never null here, and the message goes
            // to that view's text.
            setMessage(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }

    public ToastUtil Long(final String message) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
        } else {
            setMessage(message);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }

    /**
     * duration goes straight to the toast, so it must be one of Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public ToastUtil IndefiniteDuration(final String message, final int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, duration);
        } else {
            setMessage(message);
            mToast.setDuration(duration);
        }
        return this;
    }

    /**
     * Shows the one shared Toast with whatever message, colours and duration were set last.
     */
    public ToastUtil show() {
        mToast.show();
        return this;
    }

    /**
     * Returns the internal Toast itself, so changes made through it affect later show() calls.
     */
    public Toast getToast() {
        return mToast;
    }
}

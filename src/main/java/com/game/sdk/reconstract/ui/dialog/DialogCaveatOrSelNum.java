/*
 * Builds a full-screen notice dialog from a title and a message string; the Back key and outside
 * touches cannot cancel it. Builder inflates the layout when it is constructed, collects the
 * title, message and close listener, and create() fills the views. When the message contains "QQ",
 * create() cuts it into a prefix, a clickable QQ number, a middle part and a clickable hotline
 * number. Tapping the QQ number opens a QQ chat if the QQ client is installed, and tapping the
 * hotline opens the dialer. Otherwise the message is shown as plain text and the close button
 * dismisses the dialog.
 */
package com.game.sdk.reconstract.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.utils.CaveatSelNumStringUtils;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

public class DialogCaveatOrSelNum extends Dialog {
    private static final String TAG = DialogCaveatOrSelNum.class.getName();

    public DialogCaveatOrSelNum(Context context) {
        super(context, Config.getStyleByName("fullscreen_dialog"));
    }

    public static class Builder {
        private String message;
        private String title;
        /**
         * Created in the Builder constructor, so every create() call configures and returns this
         * same instance.
         */
        private DialogCaveatOrSelNum dialogCaveatOrSelNum;
        private View layout;
        private View contentView;
        /**
         * Markers used to slice the message; QQ_BEGIN and TEL_BEGIN are each three characters
         * long, which is why the offsets below add 3 after indexOf.
         */
        private static final String TEL_BEGIN = "热线：";
        private static final String QQ_BEGIN = "QQ：";
        private static final String QQ_END = "，或者";

        public Builder(Context context) {
            dialogCaveatOrSelNum = new DialogCaveatOrSelNum(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(Config.getLayoutByName("dialog_role_caveat_or_selnum"), null);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Used only by the QQ branch of create(); the plain-text branch installs its own dismiss
         * listener instead.
         */
        private View.OnClickListener cancleClickListener;

        public Builder setCancelButton(View.OnClickListener listener) {
            this.cancleClickListener = listener;
            return this;
        }

        /**
         * setMessage must be called before create(), because message is read at the very first
         * step.
         */
        public DialogCaveatOrSelNum create() {
            if (message.contains("QQ")) {
                ((TextView) layout.findViewById(Config.getIdByName("gm_dialog_role_caveat_or_selnum_title")))
                        .setText(title);
                TextView caveat_selnum_TV = (TextView) layout.findViewById(Config.getIdByName("gm_dialog_role_caveat_or_selnum_message"));
                TextView cancel = (TextView) layout.findViewById(Config.getIdByName("gm_tv_close_dialog"));
                // In this branch the close button runs only the caller's listener, so dismissing
                // the dialog is up to that listener.
                cancel.setOnClickListener(cancleClickListener);

                // Sets the tap highlight to the colour resource named click_transparent, looked up
                // in the package of the Platform context.
                caveat_selnum_TV.setHighlightColor(Platform.getInstance().getContext().getResources().getColor(
                        Platform.getInstance().getContext().getResources().getIdentifier("click_transparent",
                        "color", Platform.getInstance().getContext().getPackageName())));
                String qqNum = CaveatSelNumStringUtils.getNum(message, QQ_BEGIN, QQ_END);
                ULogUtil.d(TAG, "QQNum : " + qqNum);
                caveat_selnum_TV.setText(message.substring(0, message.indexOf(QQ_BEGIN) + 3));
                SpannableString qqNumberSpannable = new SpannableString(
                        qqNum);
                qqNumberSpannable.setSpan(new Clickable(qqClick), 0, qqNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                caveat_selnum_TV.append(qqNumberSpannable);
                int telNumBegin = message.indexOf(TEL_BEGIN);
                // The hotline is everything after the first 热线：, so it must be the last part of
                // the message.
                String telNum = message.substring(telNumBegin + 3, message.length());
                SpannableString telNumberSpannable = new SpannableString(
                        telNum);
                telNumberSpannable.setSpan(new Clickable(telClick), 0, telNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The slicing assumes the QQ number sits directly after QQ：. For
                // "联系客服QQ：12345，或者拨打热线：4001234" with qqNum "12345": the prefix is substring(0, 7)
                // "联系客服QQ：", the middle is substring(12, 20) "，或者拨打热线：", and the hotline is
                // "4001234".
                String lastString = message.substring(message.indexOf(QQ_BEGIN) + 3 + qqNum.length(), message.length() - telNum.length());
                caveat_selnum_TV.append(lastString);
                caveat_selnum_TV.append(telNumberSpannable);
                // LinkMovementMethod routes taps on the text to the spans' onClick; without it the
                // spans would only change colour.
                caveat_selnum_TV.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ((TextView) layout.findViewById(Config.getIdByName("gm_dialog_role_caveat_or_selnum_title")))
                        .setText(title);
                TextView caveat_selnum_TV = (TextView) layout.findViewById(Config.getIdByName("gm_dialog_role_caveat_or_selnum_message"));
                TextView cancel = (TextView) layout.findViewById(Config.getIdByName("gm_tv_close_dialog"));
                caveat_selnum_TV.setText(message);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCaveatOrSelNum.dismiss();
                    }
                });
            }

            dialogCaveatOrSelNum.setContentView(layout);
            // Only the close button, or code calling dismiss, can close the dialog.
            dialogCaveatOrSelNum.setCancelable(false);
            dialogCaveatOrSelNum.setCanceledOnTouchOutside(false);
            return dialogCaveatOrSelNum;
        }

        private View.OnClickListener qqClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqWithCS();
            }
        };

        private View.OnClickListener telClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no permission. The
                // number is taken again from the message, using the same offset as in create().
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + message.substring(message.indexOf(TEL_BEGIN) + 3, message.length())));
                callCs(intent);
            }
        };

        /**
         * Wraps a View listener as a span. updateDrawState does not call super, so the text gets
         * only the fixed opaque blue and not the default link colour or underline.
         */
        class Clickable extends ClickableSpan {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener l) {
                mListener = l;
            }

            @Override
            public void onClick(View v) {
                ULogUtil.d(TAG, "onClick...");
                mListener.onClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ULogUtil.d(TAG, "updateDrawState...");
                ds.setColor(Color.argb(255, 38, 157, 241));
            }
        }

        private void qqWithCS() {
            // checkHasQQ runs first, so the install toast appears even when no number is found,
            // and getNum is not called at all when QQ is missing.
            if (checkHasQQ() && !TextUtils.isEmpty(CaveatSelNumStringUtils.getNum(message, QQ_BEGIN, QQ_END))) {
                String url;
                // The number is fetched from the message again and placed as uin in an mqqwpa chat
                // URI, which the QQ client handles.
                url = "mqqwpa://im/chat?chat_type=wpa&uin=" + CaveatSelNumStringUtils.getNum(message, QQ_BEGIN, QQ_END);
                Platform.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); //打开QQ
            }

        }

        /**
         * Returns whether the QQ client is available, and as a side effect shows a toast when it
         * is not.
         */
        private boolean checkHasQQ() {
            boolean result;
            if (GlobalUtil.isQQClientAvailable(Platform.getInstance().getContext())) {
                result = true;
            } else {
                result = false;
                GlobalUtil.shortToast("您还没有安装QQ哦~");
            }
            return result;
        }

        /**
         * Starts the intent from the Platform context rather than from the dialog's own context.
         */
        public void callCs(Intent intent) {
            Platform.getInstance().getContext().startActivity(intent);
        }
    }
}

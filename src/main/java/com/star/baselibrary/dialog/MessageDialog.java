/*
 * Builds the message dialog eagerly: the constructor inflates the layout, creates the BaseDialog
 * and wires both buttons, so each setter changes the live views at once and show() only displays
 * the dialog and applies the width. A Builder therefore holds one dialog, and calling show() again
 * shows that same dialog.
 */
package com.star.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvivex.tv.R;

/**
 * A message dialog: optional title, message, and a cancel and a confirm button. A tap on either
 * button closes the dialog, then tells the listener.
 */
public final class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder {

        private final BaseDialog mDialog;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private final View mButtonDivider;
        private OnListener mListener;
        /**
         * WRAP_CONTENT means no width was set; show() then leaves the window layout as the theme
         * gives it.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            // Inflated with no parent, so the root view's layout_ attributes are dropped and the
            // dialog window sizes it instead.
            View view = LayoutInflater.from(context).inflate(R.layout.base_dialog_message, null);
            mTitleView = view.findViewById(R.id.tv_base_dialog_title);
            mMessageView = view.findViewById(R.id.tv_base_dialog_message);
            mCancelView = view.findViewById(R.id.tv_base_dialog_cancel);
            mConfirmView = view.findViewById(R.id.tv_base_dialog_confirm);
            mButtonDivider = view.findViewById(R.id.v_base_dialog_divider);
            mDialog = new BaseDialog(context);
            mDialog.setContentView(view);
            // Each button dismisses first and then calls the listener with the same dialog;
            // without a listener a tap only closes it.
            mCancelView.setOnClickListener(v -> {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel(mDialog);
                }
            });
            mConfirmView.setOnClickListener(v -> {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onConfirm(mDialog);
                }
            });
        }

        /**
         * An empty title hides the title line.
         */
        public Builder setTitle(String title) {
            // The text is set even when empty and the visibility follows it, so a later non-empty
            // title shows the line again.
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            mMessageView.setText(message);
            return this;
        }

        public Builder setMessageColor(String color) {
            // Color.parseColor takes strings like "#RRGGBB" and throws IllegalArgumentException on
            // any it can't read.
            mMessageView.setTextColor(Color.parseColor(color));
            return this;
        }

        /**
         * Size in sp.
         */
        public Builder setMessageSize(int size) {
            mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        /**
         * Gravity of the message text.
         */
        public Builder setGravity(int gravity) {
            mMessageView.setGravity(gravity);
            return this;
        }

        /**
         * An empty text hides the cancel button, leaving confirm alone.
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            // The divider is hidden or shown together with the cancel button.
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            mButtonDivider.setVisibility(visibility);
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            // The confirm button is never hidden; unlike setCancel, an empty text leaves it
            // visible and clickable.
            return this;
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Covers both the back key and taps outside the window.
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * Width of the dialog window in pixels.
         */
        public Builder setWidth(int width) {
            // Stored until show(), since the window size is applied there.
            mWidth = width;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public BaseDialog show() {
            mDialog.show();
            // The width is applied after show(); the height stays WRAP_CONTENT, and a null window
            // is skipped.
            Window window = mDialog.getWindow();
            if (window != null && mWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
                window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return mDialog;
        }
    }
}

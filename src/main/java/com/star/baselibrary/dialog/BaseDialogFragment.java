package com.star.baselibrary.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog fragment base whose Builder puts a content view into a BaseDialog and fills its texts.
 */
public class BaseDialogFragment extends DialogFragment {

    public static class Builder<B extends Builder> {

        private final Context mContext;
        private boolean mCancelable = true;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        /**
         * Sets the text of the TextView with this id inside the content view, which must be set
         * first.
         */
        @SuppressWarnings("unchecked")
        public B setText(int id, CharSequence text) {
            ((TextView) mContentView.findViewById(id)).setText(text);
            return (B) this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }
    }
}

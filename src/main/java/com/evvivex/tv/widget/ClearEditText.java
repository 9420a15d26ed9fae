/*
 * Makes the right compound drawable act as a clear button. init takes that drawable or a default,
 * sizes it and starts with it hidden. The text watcher and the focus override then show it only
 * when the field is focused and not empty. The touch override treats a release over the icon as a
 * clear. The right slot holds either the icon or null, so a non-null slot tells the touch code
 * that the icon is active.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evvivex.tv.R;

/**
 * Edit text with a clear icon at its end. The icon shows while the field has focus and text; a
 * tap on it empties the field and calls the OnClearCallback. The icon is the layout's
 * drawableRight/End when one is given, else a default.
 * <p>
 * Focus and touch are handled in the overridden methods, not through listeners, so callers can
 * still set their own OnFocusChangeListener and OnTouchListener.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private OnClearCallback mOnClearCallback;

    public interface OnClearCallback {
        void Callback();
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot, so a drawableRight from the layout becomes the clear icon.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.widget_clear_edit);
        }
        // This is the fallback square size, 1.2 times the text size: 30 px text gives a 36 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        // Only a layout-supplied icon with a positive intrinsic width keeps its own size; the
        // default icon is always sized from the text.
        if (mClearDrawable.getIntrinsicWidth() > 0 && drawables[2] != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        } else {
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // setCompoundDrawables needs bounds already set, so they are set first. The icon starts
        // hidden even when the layout supplied one.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasFocus is checked so that text set on an unfocused field does not bring up the
                // icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearCallback(OnClearCallback onClearCallback) {
        mOnClearCallback = onClearCallback;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text is left in the field.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right drawable means the icon is hidden, so in that case every touch goes to
        // normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge to the view's right edge, including the
            // right padding: width 400, padding 16 and icon 36 give x from 348 to 400.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth()) {
                // Clearing fires the text watcher, which hides the icon before the callback runs.
                // Returning true keeps this release from reaching the editor.
                setText("");
                if (mOnClearCallback != null) {
                    mOnClearCallback.Callback();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}

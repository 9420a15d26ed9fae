/*
 * Limits input to MAX_LENGTH with a LengthFilter, and hides the cursor, the background and the
 * copy/paste menu. Normal text drawing is replaced with a row of boxes filled one character each.
 * onTextChanged keeps the selection at the end, redraws, and forwards the text to the listener,
 * choosing textChanged or textCompleted by length.
 */
package com.evvivex.tv.widget.pw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Code entry drawn as a row of {@link #MAX_LENGTH} separate boxes, one character per box. It holds
 * at most that many characters. Every change below the full length is reported with
 * textChanged; reaching the full length is reported with textCompleted instead.
 */
public class SeparatedEditText extends AppCompatEditText {

    public static final int MAX_LENGTH = 6;

    private static final int BOX_COLOR = Color.parseColor("#CCCCCC");
    private static final int BOX_FOCUS_COLOR = Color.parseColor("#FF2D55");

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private TextChangedListener mTextChangedListener;

    public interface TextChangedListener {
        void textChanged(CharSequence text);

        void textCompleted(CharSequence text);
    }

    public SeparatedEditText(Context context) {
        super(context);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setLongClickable(false);
        // Returning false from onCreateActionMode stops the selection action mode, so no copy or
        // paste menu appears.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // Box outlines are 1dp wide.
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        mTextChangedListener = textChangedListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Typing always goes on at the end.
        Editable editable = getText();
        // The null and length checks keep the index passed to setSelection within the current
        // editable.
        if (editable != null && editable.length() == text.length()) {
            setSelection(text.length());
        }
        invalidate();
        // The superclass constructor sets the initial text before the listener can exist.
        if (mTextChangedListener == null) {
            return;
        }
        // The filter caps the length at MAX_LENGTH, so this branch means the code is full. It
        // fires on every change that leaves the text full, and deleting one character from a full
        // code goes back to textChanged.
        if (text.length() >= MAX_LENGTH) {
            mTextChangedListener.textCompleted(text);
        } else {
            mTextChangedListener.textChanged(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only these boxes and their characters show. With a 6dp
        // gap, a 300 px wide view at density 2 has gap 12 and boxes (300 - 60) / 6 = 40 px wide.
        float gap = getResources().getDisplayMetrics().density * 6;
        float boxWidth = (getWidth() - gap * (MAX_LENGTH - 1)) / MAX_LENGTH;
        // Boxes are at most as tall as they are wide, minus the stroke, and top centres them
        // vertically.
        float boxHeight = Math.min(getHeight(), boxWidth) - mBoxPaint.getStrokeWidth();
        float top = (getHeight() - boxHeight) / 2f;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = i * (boxWidth + gap);
            // Each box is inset 1 px on both sides within its slot.
            mBox.set(left + 1, top, left + boxWidth - 1, top + boxHeight);
            // While focused, the highlighted box is the next one to fill; when the code is full,
            // no box is highlighted.
            mBoxPaint.setColor(i == length && hasFocus() ? BOX_FOCUS_COLOR : BOX_COLOR);
            canvas.drawRoundRect(mBox, 4, 4, mBoxPaint);
            if (i < length) {
                // Each character is centred in its box, with the baseline moved by half of ascent
                // plus descent.
                canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(),
                        mBox.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
        }
    }
}

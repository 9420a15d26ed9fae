package com.evvivex.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

/**
 * Text view with a letter spacing in its own units: 0 is the normal spacing and each unit adds a
 * tenth of a space between two characters (setLetterSpacing(15) puts one and a half spaces
 * between letters). The spacing is kept when the text changes.
 */
public class SpacingTextView extends AppCompatTextView {

    private static final char NO_BREAK_SPACE = '\u00A0';

    // No initialisers: the superclass constructor already sets the text through setText.
    private float mSpacing;
    private CharSequence mOriginalText;
    private boolean mApplying;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        mSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public float getLetterSpacing() {
        return mSpacing;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mApplying) {
            super.setText(text, type);
            return;
        }
        mOriginalText = text == null ? "" : text;
        applySpacing();
    }

    /**
     * The text as set, without the spacing characters.
     */
    public CharSequence getOriginalText() {
        return mOriginalText == null ? "" : mOriginalText;
    }

    private void applySpacing() {
        CharSequence text = mOriginalText == null ? "" : mOriginalText;
        mApplying = true;
        try {
            if (mSpacing <= 0 || text.length() < 2) {
                super.setText(text, BufferType.NORMAL);
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                builder.append(text.charAt(i));
                if (i + 1 < text.length()) {
                    builder.append(NO_BREAK_SPACE);
                }
            }
            SpannableString spaced = new SpannableString(builder);
            for (int i = 1; i < builder.length(); i += 2) {
                spaced.setSpan(new ScaleXSpan(mSpacing / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            super.setText(spaced, BufferType.SPANNABLE);
        } finally {
            mApplying = false;
        }
    }
}

// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: a TextView for RichTextBuilder text; its emoji
// vertical alignment (an ImageSpan ALIGN_ constant) places the images the builder puts in the text.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichTextView extends TextView {
    private int emojiVerticalAlignment = ImageSpan.ALIGN_BOTTOM;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiVerticalAlignment(int emojiVerticalAlignment) {
        this.emojiVerticalAlignment = emojiVerticalAlignment;
    }

    int getEmojiVerticalAlignment() {
        return emojiVerticalAlignment;
    }
}

package com.evvivex.tv.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Tag handler for Html.fromHtml that supports a {@code <size value="14" color="#ff0000">} tag,
 * which Html itself does not know: the enclosed text gets the given size in sp and the given
 * colour. Without a color attribute the text keeps the colours of the TextView it is shown in,
 * which the caller passes in. Other unknown tags are left alone.
 */
public class CustomTagHandler implements Html.TagHandler {

    private static final String TAG_SIZE = "size";

    private final Context mContext;
    private final ColorStateList mOriginColors;
    private final Deque<Mark> mOpenMarks = new ArrayDeque<>();

    public CustomTagHandler(Context context, ColorStateList originColors) {
        mContext = context;
        mOriginColors = originColors;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_SIZE.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            Attributes attributes = currentAttributes(xmlReader);
            mOpenMarks.push(new Mark(output.length(),
                    attributes == null ? null : attributes.getValue("value"),
                    attributes == null ? null : attributes.getValue("color")));
        } else if (!mOpenMarks.isEmpty()) {
            Mark mark = mOpenMarks.pop();
            int end = output.length();
            if (mark.start >= end) {
                return;
            }
            int sizePx = 0;
            if (mark.size != null) {
                try {
                    sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            Float.parseFloat(mark.size.trim()), mContext.getResources().getDisplayMetrics());
                } catch (NumberFormatException ignored) {
                    sizePx = 0;
                }
            }
            ColorStateList colors = mOriginColors;
            if (mark.color != null) {
                try {
                    colors = ColorStateList.valueOf(Color.parseColor(mark.color.trim()));
                } catch (IllegalArgumentException ignored) {
                    colors = mOriginColors;
                }
            }
            output.setSpan(new TextAppearanceSpan(null, 0, sizePx, colors, null),
                    mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The attributes of the element being opened. Html hands only the reader to a tag handler,
     * so they are read from the TagSoup parser's current element.
     */
    private static Attributes currentAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            return null;
        }
    }

    private static class Mark {
        final int start;
        final String size;
        final String color;

        Mark(int start, String size, String color) {
            this.start = start;
            this.size = size;
            this.color = color;
        }
    }
}

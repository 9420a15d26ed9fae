package com.evvivex.tv.custombottomsheetbehavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bottom sheet behaviour for the map screen's sheet, set from the layout with
 * app:layout_behavior: the sheet peeks above the map, can be dragged up over it and down again,
 * and does not hide.
 */
public class BottomSheetBehaviorGoogleMapsLike<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorGoogleMapsLike() {
        super();
        setHideable(false);
    }

    public BottomSheetBehaviorGoogleMapsLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHideable(false);
    }
}

package com.evvivex.tv.widget.floating;

/**
 * Implemented by a FlowTagLayout adapter to say which tags start out selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}

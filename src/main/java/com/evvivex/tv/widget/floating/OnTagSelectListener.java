package com.evvivex.tv.widget.floating;

import java.util.List;

/**
 * Told the selected tag positions, in ascending order, after every tap in a selecting
 * FlowTagLayout.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}

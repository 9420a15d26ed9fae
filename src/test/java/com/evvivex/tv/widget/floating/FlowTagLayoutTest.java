/*
 * Checks FlowTagLayout's tag selection. An adapter preselects tags through OnInitSelectedPosition,
 * and each tap on a child reports the whole selected list to the listener. Multi mode toggles tags
 * and keeps several selected; single mode keeps only the tapped one.
 */
package com.evvivex.tv.widget.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choosing interest tags: the selection starts from the adapter and every tap reports it whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowTagLayoutTest {

    /**
     * Three TextView tags, tag0 to tag2, with position 1 preselected.
     */
    private static class Tags extends BaseAdapter implements OnInitSelectedPosition {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText("tag" + position);
            return view;
        }

        @Override
        public boolean isSelectedPosition(int position) {
            return position == 1;
        }
    }

    @Test
    public void multiModeTogglesTagsAndReportsAllSelected() {
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication());
        List<List<Integer>> reports = new ArrayList<>();
        layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        layout.setAdapter(new Tags());
        // Each report is copied when it arrives, so reports keeps the selection as it stood at
        // each tap. The listener is attached after setAdapter, so the preselection never appears
        // in reports.
        layout.setOnTagSelectListener((parent, selectedList) -> reports.add(new ArrayList<>(selectedList)));

        assertTrue(layout.getChildAt(1).isSelected());
        assertTrue(reports.isEmpty());

        layout.getChildAt(2).performClick();
        layout.getChildAt(1).performClick();

        // Tapping tag 2 adds it to the preselected tag 1, giving [1, 2]. Tapping tag 1 then
        // removes it, giving [2].
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(2)), reports);
        assertFalse(layout.getChildAt(1).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
    }

    @Test
    public void singleModeKeepsOnlyTheTappedTag() {
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication());
        List<List<Integer>> reports = new ArrayList<>();
        layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        layout.setAdapter(new Tags());
        layout.setOnTagSelectListener((parent, selectedList) -> reports.add(new ArrayList<>(selectedList)));

        // Tag 1 starts selected, but in single mode tapping tag 0 clears it and reports only [0].
        layout.getChildAt(0).performClick();

        assertEquals(Arrays.asList(Arrays.asList(0)), reports);
        assertFalse(layout.getChildAt(1).isSelected());
    }
}

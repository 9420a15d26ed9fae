// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: picks a date / time with one wheel per
// field shown (year 1900-2100, month, day of that month, hour, minute, second), starting on now.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = addWheel(options.labels[i]);
            // A NumberPicker wraps by default once its range is larger than its visible rows, so
            // these wheels loop; the library's time wheels loop only when set cyclic.
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            int value = calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            picker.setValue(value);
            pickers[i] = picker;
        }
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthDays);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthDays);
        }
        fitDays();
    }

    /** The day wheel ends on the last day of the picked month. */
    private void fitDays() {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0] != null ? pickers[0].getValue() : calendar.get(Calendar.YEAR),
                (pickers[1] != null ? pickers[1].getValue() : calendar.get(Calendar.MONTH) + 1) - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        // Hidden fields come back as fixed values here: the current year, January, day 1, and zero
        // hours, minutes and seconds. In the library, hidden wheels keep the start date, which is
        // now by default, so a date-only picker there returns the current time of day.
        picked.set(calendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                picked.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        if (options.timeSelectListener != null) {
            // The view argument is always null in this stub; the library passes the clicked
            // confirm view.
            options.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }
}

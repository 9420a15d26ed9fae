// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: picks from up to three linked columns
// (the second and third follow the choice in the one before); items show their toString().
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, second(newVal), 0);
                fill(wheel3, third(newVal, 0), 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel3, third(wheel1.getValue(), newVal), 0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel1, options1Items, options.option1);
        fill(wheel2, second(wheel1.getValue()), options.option2);
        fill(wheel3, third(wheel1.getValue(), wheel2.getValue()), options.option3);
    }

    private List<T> second(int index1) {
        return options2Items != null && index1 < options2Items.size() ? options2Items.get(index1) : null;
    }

    private List<T> third(int index1, int index2) {
        if (options3Items == null || index1 >= options3Items.size()) {
            return null;
        }
        List<List<T>> column = options3Items.get(index1);
        return column != null && index2 < column.size() ? column.get(index2) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(android.view.View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Items that implement the library's IPickerViewData still show toString() here, while
            // the library shows their getPickerViewText().
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setVisibility(android.view.View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    @Override
    protected void returnData() {
        if (options.optionsSelectListener != null) {
            // The view argument is always null in this stub; the library passes the clicked
            // confirm view.
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(),
                    null);
        }
    }
}

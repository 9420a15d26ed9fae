// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: the settings a builder collects for a
// picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** year, month, day, hours, minutes, seconds shown */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textColorCancel = Color.parseColor("#057dff");
    public int textColorConfirm = Color.parseColor("#057dff");
    public int textColorCenter = Color.parseColor("#2a2a2a");
    public int dividerColor = Color.parseColor("#d5d5d5");
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public boolean cancelable = true;
    public int option1;
    public int option2;
    public int option3;

    public PickerOptions(Context context) {
        this.context = context;
    }
}

// Stand-in for FlycoDialog (com.flyco.dialog), not served: hears which row of an action sheet was tapped.
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

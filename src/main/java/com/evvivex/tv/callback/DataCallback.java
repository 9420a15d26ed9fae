/*
 * Supplies LoadSir with the data-error layout shown when this state is selected.
 */
package com.evvivex.tv.callback;

import com.kingja.loadsir.callback.Callback;
import com.evvivex.tv.R;

public class DataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_data_error;
    }

}

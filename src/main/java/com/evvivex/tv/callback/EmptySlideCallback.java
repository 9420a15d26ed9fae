/*
 * Supplies LoadSir with the nested empty-state layout shown when this state is selected.
 */
package com.evvivex.tv.callback;

import com.kingja.loadsir.callback.Callback;
import com.evvivex.tv.R;

public class EmptySlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_nested_empty;
    }

}

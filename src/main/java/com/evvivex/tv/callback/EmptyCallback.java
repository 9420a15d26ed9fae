/*
 * Supplies LoadSir with the empty-state layout shown when this state is selected.
 */
package com.evvivex.tv.callback;

import com.kingja.loadsir.callback.Callback;
import com.evvivex.tv.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}

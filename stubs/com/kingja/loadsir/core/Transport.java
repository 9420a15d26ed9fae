// Stand-in for LoadSir (com.kingja.loadsir), not served: work done on a state's view (e.g. wiring its buttons).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}

// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib), not served: told when the user refuses a forced
// update.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}

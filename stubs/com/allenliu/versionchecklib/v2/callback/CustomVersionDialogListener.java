// Stand-in for CheckVersionLib v2 (com.allenliu.versionchecklib), not served: makes the version dialog; its views
// with the ids versionchecklib_version_dialog_commit / versionchecklib_version_dialog_cancel start or refuse the update.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}

// Stand-in for MultiType-FilePicker (com.vincent.filepicker), not served: the drop-down list of media folders a
// picker screen filters by (a PopupWindow holding a list).
package com.vincent.filepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

public class FolderListHelper {
    private PopupWindow mPopupWindow;
    private ListView mFolderList;

    public void initFolderListView(Context context) {
        if (mPopupWindow != null) {
            return;
        }
        mFolderList = new ListView(context);
        mFolderList.setBackgroundColor(Color.WHITE);
        mPopupWindow = new PopupWindow(mFolderList, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }
}

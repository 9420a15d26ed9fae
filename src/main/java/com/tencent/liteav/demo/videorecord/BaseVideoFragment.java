/*
 * Base for the picker fragments: on creation it reads the boolean extra IS_NEED_FOLDER_LIST from
 * the host activity's intent and, only when it is true, builds a FolderListHelper bound to that
 * activity for subclasses to use.
 */
package com.tencent.liteav.demo.videorecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.vincent.filepicker.FolderListHelper;
import com.vincent.filepicker.activity.BaseActivity;

public abstract class BaseVideoFragment extends Fragment {
    private static final String TAG = BaseActivity.class.getName();
    public final static String IS_NEED_FOLDER_LIST = "isNeedFolderList";
    protected boolean isNeedFolderList = false;    //true, 图片界面显示文件夹列表
    protected FolderListHelper mFolderHelper;
    private static final int RC_READ_EXTERNAL_STORAGE = 123;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isNeedFolderList = getActivity().getIntent().getBooleanExtra(IS_NEED_FOLDER_LIST, false);

        if (isNeedFolderList) {
            // mFolderHelper stays null when the extra is missing or false, so subclasses must
            // check it before use.
            mFolderHelper = new FolderListHelper();
            mFolderHelper.initFolderListView(getActivity());
        }
    }
}

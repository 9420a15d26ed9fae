package com.tencent.liteav.demo.videorecord;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures on the device, newest first. Every change of the selection is reported to the
 * selector listener with the selected pictures in the order they were picked.
 */
public class PhotoFragment extends MediaChooseFragment {

    @Override
    String emptyText() {
        return "没有找到图片";
    }

    @Override
    Cursor query(ContentResolver resolver) {
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Drops the picture selection and reports the empty selection.
     */
    public void initPhotoCheck() {
        clearCheck();
    }

    @Override
    void report(List<MediaGridAdapter.Item> items) {
        ArrayList<ImageFile> selected = new ArrayList<>();
        for (MediaGridAdapter.Item item : items) {
            ImageFile file = new ImageFile();
            file.setPath(item.path);
            file.setName(item.name);
            selected.add(file);
        }
        mSelectorListener.onPhotoCallBack(selected, selected.size());
    }
}

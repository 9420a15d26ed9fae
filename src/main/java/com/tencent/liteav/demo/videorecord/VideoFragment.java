package com.tencent.liteav.demo.videorecord;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device, newest first, with their length. Every change of the selection is
 * reported to the selector listener with the selected videos in the order they were picked.
 */
public class VideoFragment extends MediaChooseFragment {

    @Override
    String emptyText() {
        return "没有找到视频";
    }

    @Override
    Cursor query(ContentResolver resolver) {
        return resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    /**
     * Drops the video selection and reports the empty selection.
     */
    public void initVideoCheck() {
        clearCheck();
    }

    @Override
    void report(List<MediaGridAdapter.Item> items) {
        ArrayList<VideoFile> selected = new ArrayList<>();
        for (MediaGridAdapter.Item item : items) {
            VideoFile file = new VideoFile();
            file.setPath(item.path);
            file.setName(item.name);
            file.setDuration(item.duration);
            selected.add(file);
        }
        mSelectorListener.onVideoCallBack(selected, selected.size());
    }
}

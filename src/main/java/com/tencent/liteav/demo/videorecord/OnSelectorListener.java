/*
 * Callback through which the picker fragments report their current selection and its count, with
 * one method for videos and one for photos.
 */
package com.tencent.liteav.demo.videorecord;

import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

public interface OnSelectorListener {
    void onVideoCallBack(ArrayList<VideoFile> selectedPhotos, int count);

    void onPhotoCallBack(ArrayList<ImageFile> selectedPhotos, int count);
}

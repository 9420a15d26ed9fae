// Stand-in for MultiType-FilePicker (com.vincent.filepicker), not served: picks videos; returns them (with their
// length) as "ResultPickVideo".
package com.vincent.filepicker.activity;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;

public class VideoPickActivity extends BaseActivity {
    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String resultKey() {
        return "ResultPickVideo";
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_VIDEO_CAPTURE;
    }

    @Override
    protected String captureSuffix() {
        return ".mp4";
    }

    @Override
    protected BaseFile fromCursor(Cursor cursor) {
        VideoFile file = new VideoFile();
        file.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
        file.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
        file.setBucketName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
        file.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
        return file;
    }

    @Override
    protected BaseFile fromCapture(File captured) {
        VideoFile file = new VideoFile();
        file.setName(captured.getName());
        file.setPath(captured.getAbsolutePath());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(captured.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            file.setDuration(duration == null ? 0 : Long.parseLong(duration));
        } catch (RuntimeException e) {
            file.setDuration(0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        return file;
    }
}

// Stand-in for MultiType-FilePicker (com.vincent.filepicker), not served: picks images; returns them as
// "ResultPickImage".
package com.vincent.filepicker.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;

public class ImagePickActivity extends BaseActivity {
    @Override
    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String resultKey() {
        return "ResultPickImage";
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_IMAGE_CAPTURE;
    }

    @Override
    protected String captureSuffix() {
        return ".jpg";
    }

    @Override
    protected BaseFile fromCursor(Cursor cursor) {
        ImageFile file = new ImageFile();
        file.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
        file.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
        file.setBucketName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
        return file;
    }

    @Override
    protected BaseFile fromCapture(File captured) {
        ImageFile file = new ImageFile();
        file.setName(captured.getName());
        file.setPath(captured.getAbsolutePath());
        return file;
    }
}

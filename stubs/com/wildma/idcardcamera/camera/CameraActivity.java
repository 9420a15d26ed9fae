// Stand-in for IDCardCamera (com.wildma.idcardcamera), not served: hands the shot to the device's camera app (the
// library's own framed camera screen is not rebuilt) and returns the photo's path with IDCardCamera.RESULT_CODE.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(IDCardCamera.IMAGE_PATH);
            photo = path == null ? null : new File(path);
            return;
        }
        File folder = getExternalFilesDir(null);
        if (folder == null) {
            folder = getFilesDir();
        }
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, IDCardCamera.TYPE_IDCARD_FRONT);
        photo = new File(folder, (type == IDCardCamera.TYPE_IDCARD_BACK ? "idcard_back_" : "idcard_front_")
                + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(photo);
            }
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString(IDCardCamera.IMAGE_PATH, photo.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full photo from the camera app is returned as it is, without the crop to the card
        // frame that the library's own screen applies.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photo != null && photo.exists()) {
            setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, photo.getAbsolutePath()));
        }
        finish();
    }
}

// Stand-in for MultiType-FilePicker (com.vincent.filepicker), not served: a media picker screen built in code: a
// grid of the device's images or videos (MediaStore, newest first; thumbnails by Glide), an optional folder filter
// (isNeedFolderList) and camera cell (IsNeedCamera), up to MaxNumber picked; "完成" (or a camera shot) returns the
// picked files as a Parcelable list under the subclass's result key.
package com.vincent.filepicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 0x101;
    private static final String ALL_FOLDERS = "全部";

    private final List<BaseFile> allFiles = new ArrayList<>();
    private final List<BaseFile> shownFiles = new ArrayList<>();
    private final ArrayList<BaseFile> picked = new ArrayList<>();
    private int maxNumber;
    private boolean needCamera;
    private File cameraFile;
    private TextView doneButton;
    private MediaAdapter adapter;
    private Spinner folderSpinner;

    /** The MediaStore table to list. */
    protected abstract Uri mediaUri();

    /** The extra the picked list is returned under. */
    protected abstract String resultKey();

    /** The camera action (image or video capture) and the file it writes. */
    protected abstract String captureAction();

    protected abstract String captureSuffix();

    /** A picked file made from the current row of the cursor. */
    protected abstract BaseFile fromCursor(Cursor cursor);

    /** A picked file for a file the camera just wrote. */
    protected abstract BaseFile fromCapture(File file);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = Math.max(1, getIntent().getIntExtra("MaxNumber", 9));
        needCamera = getIntent().getBooleanExtra("IsNeedCamera", false);
        boolean needFolderList = getIntent().getBooleanExtra("isNeedFolderList", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#222222"));
        int padding = dp(12);
        bar.setPadding(padding, 0, padding, 0);
        if (needFolderList) {
            folderSpinner = new Spinner(this);
            bar.addView(folderSpinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        }
        doneButton = new TextView(this);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setPadding(padding, padding, padding, padding);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        bar.addView(doneButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
        load();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unlike the library's picker, which asks for storage permission before it loads, this stub
     * asks for none and queries at once. A query refused for lack of permission throws a
     * RuntimeException, which the catch below swallows, so the grid stays empty.
     */
    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BaseFile> files = new ArrayList<>();
                try (Cursor cursor = getContentResolver().query(mediaUri(), null, null, null,
                        MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        BaseFile file = fromCursor(cursor);
                        if (file.getPath() != null && new File(file.getPath()).exists()) {
                            files.add(file);
                        }
                    }
                } catch (RuntimeException e) {
                    // no storage permission or no media store: an empty grid
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allFiles.clear();
                        allFiles.addAll(files);
                        setUpFolders();
                        filter(ALL_FOLDERS);
                    }
                });
            }
        }, "file-picker").start();
    }

    private void setUpFolders() {
        if (folderSpinner == null) {
            return;
        }
        final List<String> folders = new ArrayList<>();
        folders.add(ALL_FOLDERS);
        for (BaseFile file : allFiles) {
            if (file.getBucketName() != null && !folders.contains(file.getBucketName())) {
                folders.add(file.getBucketName());
            }
        }
        folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folders));
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filter(folders.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void filter(String folder) {
        shownFiles.clear();
        for (BaseFile file : allFiles) {
            if (ALL_FOLDERS.equals(folder) || folder.equals(file.getBucketName())) {
                shownFiles.add(file);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (needCamera && position == 0) {
            openCamera();
            return;
        }
        BaseFile file = shownFiles.get(needCamera ? position - 1 : position);
        if (picked.contains(file)) {
            picked.remove(file);
        } else if (picked.size() < maxNumber) {
            picked.add(file);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneButton.setText("完成(" + picked.size() + "/" + maxNumber + ")");
        doneButton.setEnabled(!picked.isEmpty());
    }

    private void openCamera() {
        File folder = getExternalFilesDir(null);
        if (folder == null) {
            folder = getFilesDir();
        }
        cameraFile = new File(folder, "capture_" + System.currentTimeMillis() + captureSuffix());
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(cameraFile);
            }
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(captureAction());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            ArrayList<BaseFile> shot = new ArrayList<>();
            shot.add(fromCapture(cameraFile));
            finishWith(shot);
        }
    }

    private void finishWith(ArrayList<BaseFile> files) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(resultKey(), files);
        setResult(RESULT_OK, result);
        finish();
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownFiles.size() + (needCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(BaseActivity.this);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (needCamera && position == 0) {
                TextView camera = new TextView(BaseActivity.this);
                camera.setGravity(Gravity.CENTER);
                camera.setText("拍摄");
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.DKGRAY);
                cell.addView(camera);
                return cell;
            }
            BaseFile file = shownFiles.get(needCamera ? position - 1 : position);
            ImageView thumb = new ImageView(BaseActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setBackgroundColor(Color.GRAY);
            cell.addView(thumb);
            Glide.with(BaseActivity.this).load(new File(file.getPath())).into(thumb);
            int index = picked.indexOf(file);
            if (index >= 0) {
                TextView mark = new TextView(BaseActivity.this);
                mark.setText(String.valueOf(index + 1));
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0xAA01D0C5);
                cell.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}

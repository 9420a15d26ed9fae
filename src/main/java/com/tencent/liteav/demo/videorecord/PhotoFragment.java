package com.tencent.liteav.demo.videorecord;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures on the device, newest first. Every change of the selection is reported to the
 * selector listener with the selected pictures in the order they were picked.
 */
public class PhotoFragment extends BaseVideoFragment {
    private OnSelectorListener mSelectorListener;
    private MediaGridAdapter mAdapter;
    private TextView mTvEmpty;

    public void setSelectorListener(OnSelectorListener listener) {
        mSelectorListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_choose, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_media);
        mTvEmpty = view.findViewById(R.id.tv_media_empty);
        mTvEmpty.setText("没有找到图片");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MediaGridAdapter(this::report);
        recyclerView.setAdapter(mAdapter);
        loadPhotos(getContext().getApplicationContext().getContentResolver());
        return view;
    }

    /**
     * Drops the picture selection and reports the empty selection.
     */
    public void initPhotoCheck() {
        if (mAdapter != null) {
            mAdapter.clearSelection();
        }
        report();
    }

    private void report() {
        if (mSelectorListener == null) {
            return;
        }
        ArrayList<ImageFile> selected = new ArrayList<>();
        if (mAdapter != null) {
            for (MediaGridAdapter.Item item : mAdapter.getSelected()) {
                ImageFile file = new ImageFile();
                file.setPath(item.path);
                file.setName(item.name);
                selected.add(file);
            }
        }
        mSelectorListener.onPhotoCallBack(selected, selected.size());
    }

    private void loadPhotos(final ContentResolver resolver) {
        new AsyncTask<Void, Void, List<MediaGridAdapter.Item>>() {
            @Override
            protected List<MediaGridAdapter.Item> doInBackground(Void... voids) {
                List<MediaGridAdapter.Item> items = new ArrayList<>();
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        items.add(new MediaGridAdapter.Item(cursor.getString(0), cursor.getString(1), -1));
                    }
                    cursor.close();
                }
                return items;
            }

            @Override
            protected void onPostExecute(List<MediaGridAdapter.Item> items) {
                if (!isAdded()) {
                    return;
                }
                mAdapter.setItems(items);
                mTvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }
}

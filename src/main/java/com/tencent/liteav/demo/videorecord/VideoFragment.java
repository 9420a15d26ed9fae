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

import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos on the device, newest first, with their length. Every change of the selection is
 * reported to the selector listener with the selected videos in the order they were picked.
 */
public class VideoFragment extends BaseVideoFragment {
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
        mTvEmpty.setText("没有找到视频");
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MediaGridAdapter(this::report);
        recyclerView.setAdapter(mAdapter);
        loadVideos(getContext().getApplicationContext().getContentResolver());
        return view;
    }

    /**
     * Drops the video selection and reports the empty selection.
     */
    public void initVideoCheck() {
        if (mAdapter != null) {
            mAdapter.clearSelection();
        }
        report();
    }

    private void report() {
        if (mSelectorListener == null) {
            return;
        }
        ArrayList<VideoFile> selected = new ArrayList<>();
        if (mAdapter != null) {
            for (MediaGridAdapter.Item item : mAdapter.getSelected()) {
                VideoFile file = new VideoFile();
                file.setPath(item.path);
                file.setName(item.name);
                file.setDuration(item.duration);
                selected.add(file);
            }
        }
        mSelectorListener.onVideoCallBack(selected, selected.size());
    }

    private void loadVideos(final ContentResolver resolver) {
        new AsyncTask<Void, Void, List<MediaGridAdapter.Item>>() {
            @Override
            protected List<MediaGridAdapter.Item> doInBackground(Void... voids) {
                List<MediaGridAdapter.Item> items = new ArrayList<>();
                Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                        null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        items.add(new MediaGridAdapter.Item(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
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

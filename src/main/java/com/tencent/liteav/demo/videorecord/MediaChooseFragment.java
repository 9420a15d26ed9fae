package com.tencent.liteav.demo.videorecord;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's media of one kind, newest first. Every change of the selection is
 * reported to the selector listener with the selected files in the order they were picked.
 */
abstract class MediaChooseFragment extends BaseVideoFragment {
    protected OnSelectorListener mSelectorListener;
    private MediaGridAdapter mAdapter;
    private TextView mTvEmpty;

    public void setSelectorListener(OnSelectorListener listener) {
        mSelectorListener = listener;
    }

    /** The text shown when the device has none. */
    abstract String emptyText();

    /** The media rows: path, display name and, for videos, the length. */
    abstract Cursor query(ContentResolver resolver);

    /** Tells the listener the selection (non-null listener). */
    abstract void report(List<MediaGridAdapter.Item> selected);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_choose, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_media);
        mTvEmpty = view.findViewById(R.id.tv_media_empty);
        mTvEmpty.setText(emptyText());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MediaGridAdapter(this::report);
        recyclerView.setAdapter(mAdapter);
        load(getContext().getApplicationContext().getContentResolver());
        return view;
    }

    /**
     * Drops the selection and reports the empty selection.
     */
    void clearCheck() {
        if (mAdapter != null) {
            mAdapter.clearSelection();
        }
        report();
    }

    private void report() {
        if (mSelectorListener != null) {
            report(mAdapter == null ? new ArrayList<>() : mAdapter.getSelected());
        }
    }

    private void load(final ContentResolver resolver) {
        new AsyncTask<Void, Void, List<MediaGridAdapter.Item>>() {
            @Override
            protected List<MediaGridAdapter.Item> doInBackground(Void... voids) {
                List<MediaGridAdapter.Item> items = new ArrayList<>();
                Cursor cursor = query(resolver);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        items.add(new MediaGridAdapter.Item(cursor.getString(0), cursor.getString(1),
                                cursor.getColumnCount() > 2 ? cursor.getLong(2) : -1));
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

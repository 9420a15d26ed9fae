/*
 * Lets the user pick up to limit images (9 by default) from the device's JPEG and PNG files in a
 * grid, and returns the choice. getData builds the adapter over imageList, queries the MediaStore
 * on a background thread, then appends the rows on the main thread and notifies the adapter.
 * Selection state lives in the adapter's checkedList. A PhotoSelectEvent updates the count in the
 * title. The confirm button returns checkedList under "choose" with RESULT_OK, or RESULT_CANCELED
 * when nothing is checked.
 */
package com.evvivex.tv.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.ImageBean;
import com.evvivex.tv.event.PhotoSelectEvent;
import com.evvivex.tv.ui.adapter.SelectImageAdapter;
import com.star.baselibrary.interf.IEventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PhotoWallActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.image_grid)
    GridView gridView;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private SelectImageAdapter adapter;
    private int limit = 9;
    private List<ImageBean> imageList = new ArrayList<>();

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // The caller's "limit" extra caps the selection; it falls back to 9 when absent.
        limit = bundle.getInt("limit", 9);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_ok.setText("确定");
    }

    @Override
    protected void initData() {
        super.initData();
        // getData must run before setAdapter because it creates the adapter. The grid starts empty
        // and fills once the query thread posts its results.
        getData();
        // The count starts at 0 and is later replaced by onEvent.
        tv_title.setText(getString(R.string.text_selected_img)+"(0)");
        gridView.setAdapter(adapter);
        // The adapter is also the item click listener, so checking and unchecking happen there.
        gridView.setOnItemClickListener(adapter);
        // throttleFirst passes the first tap and drops further taps within one second, so finish
        // runs once.
        RxView.clicks(tv_ok).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (adapter.checkedList.size() != 0) {
                    Intent intent = new Intent();
                    // The cast requires checkedList's runtime class to be Serializable, and the
                    // caller reads it back as a serializable extra.
                    intent.putExtra("choose", (Serializable) adapter.checkedList);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    private void getData() {
        adapter = (SelectImageAdapter) new SelectImageAdapter(this, limit)
                .setList(imageList);
        final ContentResolver cr = getContentResolver();
        final String[] whereArgs = {"image/jpeg", "image/png"};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The selection binds the two MIME types from whereArgs in order. A null
                // projection returns all columns, and a null sort order leaves the order to the
                // provider.
                Cursor cursor = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        "((" + MediaStore.Images.Media.MIME_TYPE + "=?)or("
                                + MediaStore.Images.Media.MIME_TYPE + "=?))", whereArgs, null);
                List<ImageBean> list = new ArrayList<>();
                while (cursor != null && cursor.moveToNext()) {
                    // The DATA column holds a file path, which is stored as a file URI string.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    list.add(new ImageBean().
                            setImageUri(Uri.fromFile(new File(path)).toString()).
                            setID(list.size()));
                }
                if (cursor != null) {
                    cursor.close();
                }
                // newest images first, added on the main thread, where the grid reads the list
                runOnUiThread(() -> {
                    // The rows are added in reverse, but IDs keep query order. With three rows
                    // given IDs 0, 1 and 2, imageList becomes 2, 1, 0.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        imageList.add(list.get(i));
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_back.setOnClickListener(view -> finish());
    }

    @Subscribe
    public void onEvent(PhotoSelectEvent event) {
        // The event's msg is shown as the selected count, e.g. "(3)".
        tv_title.setText(getString(R.string.text_selected_img)+"(" + event.msg + ")");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photowall;
    }
}

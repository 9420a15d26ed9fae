/*
 * Borrows the editor and video info from the shared session and previews the cut length in this
 * screen's view. The stickers are kept in TCPasterViewInfoManager. Each change, and each creation
 * of the screen, rebuilds the SDK sticker list from it and sets it on the editor, so what the
 * editor shows follows the manager's list. The screen joins the session's preview listeners only
 * while resumed, and uses only the finish callback, to restart playback.
 */
package com.tencent.liteav.demo.videoediter.paster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.videoediter.R;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers on the video being edited. Tapping a sticker adds it for the whole video, each new
 * one in the next cell of a 3 x 3 grid; "清空" removes them all. The list goes straight onto the
 * shared editor, so leaving keeps it. The preview loops.
 */
public class TCPasterActivity extends TCBaseActivity implements TCVideoEditerWrapper.TXVideoPreviewListenerWrapper {
    private static final float PASTER_WIDTH = 0.3f;   // fraction of the video width
    private TXVideoEditer mTXVideoEditer;
    private TextView mTvCount;
    private long mDuration;
    private final SparseArray<Bitmap> mBitmaps = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paster);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = wrapper.getEditer();
        if (mTXVideoEditer == null || wrapper.getTXVideoInfo() == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // As on the effect screen, a non-positive cut length (no cut saved) falls back to the full
        // video length.
        mDuration = wrapper.getCutterEndTime() - wrapper.getCutterStartTime();
        if (mDuration <= 0) {
            mDuration = wrapper.getTXVideoInfo().duration;
        }
        mTvCount = findViewById(R.id.tv_paster_count);
        findViewById(R.id.iv_paster_heart).setOnClickListener(v -> addPaster(R.drawable.record_paster_heart));
        findViewById(R.id.iv_paster_star).setOnClickListener(v -> addPaster(R.drawable.record_paster_star));
        findViewById(R.id.iv_paster_sun).setOnClickListener(v -> addPaster(R.drawable.record_paster_sun));
        findViewById(R.id.tv_paster_clear).setOnClickListener(v -> {
            TCPasterViewInfoManager.getInstance().clear();
            applyPasters();
        });
        findViewById(R.id.tv_paster_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_paster_done).setOnClickListener(v -> finish());

        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = (FrameLayout) findViewById(R.id.fl_paster_video);
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        mTXVideoEditer.initWithPreview(param);
        applyPasters();
    }

    // The n-th sticker goes to cell n % 9 of the grid, row by row: the 1st top left, the 5th in
    // the middle.
    private void addPaster(int drawableRes) {
        // Counting from the list size makes the tenth sticker wrap back to the top-left cell, on
        // top of the first.
        int cell = TCPasterViewInfoManager.getInstance().getPasterInfoList().size() % 9;
        // Cells step by the sticker width plus a 0.02 gap. The middle cell (4) gets x = y = 0.05 +
        // 0.32 = 0.37, and the right column ends at 0.69 + 0.3 = 0.99.
        float x = 0.05f + (cell % 3) * (PASTER_WIDTH + 0.02f);
        float y = 0.05f + (cell / 3) * (PASTER_WIDTH + 0.02f);
        TCPasterViewInfoManager.getInstance().add(
                new TCPasterViewInfoManager.PasterInfo(drawableRes, x, y, PASTER_WIDTH, 0, mDuration));
        applyPasters();
    }

    private void applyPasters() {
        // The list is rebuilt from the manager each time and set as a whole, so after clearing, an
        // empty list removes every sticker from the editor.
        List<TXVideoEditConstants.TXPaster> pasterList = new ArrayList<>();
        for (TCPasterViewInfoManager.PasterInfo info : TCPasterViewInfoManager.getInstance().getPasterInfoList()) {
            TXVideoEditConstants.TXPaster paster = new TXVideoEditConstants.TXPaster();
            paster.pasterImage = getBitmap(info.drawableRes);
            paster.frame = new TXVideoEditConstants.TXRect();
            paster.frame.x = info.x;
            paster.frame.y = info.y;
            paster.frame.width = info.width;
            paster.startTime = info.startTime;
            paster.endTime = info.endTime;
            pasterList.add(paster);
        }
        mTXVideoEditer.setPasterList(pasterList);
        mTvCount.setText(getString(R.string.record_paster_count, pasterList.size()));
    }

    private Bitmap getBitmap(int drawableRes) {
        // Each drawable is decoded once and its Bitmap is shared by every sticker using it, so
        // adding the same sticker again decodes nothing new.
        Bitmap bitmap = mBitmaps.get(drawableRes);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
            mBitmaps.put(drawableRes, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTXVideoEditer != null) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            mTXVideoEditer.startPlayFromTime(0, mDuration);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXVideoEditer != null) {
            TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
            mTXVideoEditer.stopPlay();
        }
    }

    @Override
    public void onPreviewProgressWrapper(int time) {
    }

    @Override
    public void onPreviewFinishedWrapper() {
        runOnUiThread(() -> {
            // Playback restarts only while resumed, so a finish arriving after onPause does not
            // start it again.
            if (mResumed) {
                mTXVideoEditer.startPlayFromTime(0, mDuration);
            }
        });
    }
}

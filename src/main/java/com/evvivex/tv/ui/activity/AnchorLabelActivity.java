/*
 * Shows a user's impression labels in a three-column grid, lets the user pick some, and saves the
 * picked ids. initData fetches the labels for the intent's user_id into mAncherLabel, which backs
 * the adapter, and copies those already flagged user_select 1 into mLabelSparseArray. Item clicks
 * flip a label's user_select flag and keep mLabelSparseArray in step, capped at three entries. The
 * save button sends the selected ids joined by commas and closes the screen once the server
 * reports success.
 */
package com.evvivex.tv.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.AnchorImpressionBean;
import com.evvivex.tv.ui.adapter.AncherLabelAdapter;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnchorLabelActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_anchor_label)
    RecyclerView mRvAnchorLabel;

    /**
     * Set to true whenever at least one label is selected and to false when none are, always
     * together with the save button's selected state.
     */
    private boolean mIsSave;
    /**
     * Read from the intent's user_id extra in initData; a missing extra leaves it null, and it
     * goes as is into both the fetch and the save request maps.
     */
    private String mUserId;
    private AncherLabelAdapter mLabelAdapter;
    /**
     * Selected labels in the order they were picked, so index 0 is the oldest and the one dropped
     * at the cap. Entries are the same objects held in mAncherLabel, so clearing a flag here also
     * changes that label's grid cell.
     */
    private List<AnchorImpressionBean.AnchorImpression> mLabelSparseArray;
    /**
     * All labels from the server in server order; the adapter shows this very list, so it is
     * filled in place and never replaced.
     */
    private List<AnchorImpressionBean.AnchorImpression> mAncherLabel;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_anchor_label;
    }

    @Override
    protected View layoutLoadService() {
        // The grid, not the whole screen, is the view given to the base class for its load pages.
        return mRvAnchorLabel;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Draws full screen with dark status bar icons, and titleBarMarginTop pushes layout_title
        // down by the status bar height so the title is not covered.
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(R.id.layout_title).init();
    }

    @Override
    protected void initView() {
        super.initView();
        mAncherLabel = new ArrayList<>();
        mLabelSparseArray =new ArrayList<>();
        // The adapter keeps a reference to mAncherLabel, so a later addAll followed by
        // notifyDataSetChanged is enough to show new data.
        mLabelAdapter = new AncherLabelAdapter(mAncherLabel);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvAnchorLabel.setLayoutManager(gridLayoutManager);
        mRvAnchorLabel.setAdapter(mLabelAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = getIntent().getStringExtra("user_id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", mUserId);
        AppApiService.getInstance().impression(params, new NetObserver<AnchorImpressionBean>
                (AnchorLabelActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(AnchorImpressionBean baseResponse) {
                // A null body, a null list and an empty list all end on the empty page.
                if (baseResponse != null){
                    List<AnchorImpressionBean.AnchorImpression> mList = baseResponse.getData();
                    if (mList != null){
                        if (mList.size() > 0) {
                            mAncherLabel.addAll(mList);
                            // Rebuilds the selection from the server's flags. Example: labels
                            // A(1), B(0), C(1) give mLabelSparseArray [A, C] and a selected save
                            // button.
                            for (AnchorImpressionBean.AnchorImpression label : mAncherLabel) {
                                if (label.getUser_select() == 1) {
                                    mLabelSparseArray.add(label);
                                }
                            }
                            if (mLabelSparseArray.size() > 0){
                                mIsSave = true;
                                mTvSave.setSelected(true);
                            }
                            mLabelAdapter.notifyDataSetChanged();
                            loadService.showSuccess();
                        }else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }else {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any failure of the fetch shows the error page, whatever the code.
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvSave.setOnClickListener(v -> {
            // The JSON is built only for the log line below.
            String json = GsonUtils.toJson(mLabelSparseArray);
            LogUtils.wTag("选择标签", mLabelSparseArray.size() + "     " + json);
            // With nothing selected a toast is shown and no save request is sent.
            if (mLabelSparseArray == null || mLabelSparseArray.size() <= 0) {
                Toasty.info(AnchorLabelActivity.this, "至少选择一个标签").show();
                return;
            }
            saveImpression();
        });
        mLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAncherLabel != null) {
                // position indexes mAncherLabel directly, because the adapter shows that same
                // list.
                AnchorImpressionBean.AnchorImpression label = mAncherLabel.get(position);
                // Deselect path: the label is found in the selection list by name rather than by
                // identity, and its flag is cleared there too.
                if (label.getUser_select() == 1){
                    label.setUser_select(0);
                    for (int i=0 ; i<mLabelSparseArray.size() ; i++){
                        AnchorImpressionBean.AnchorImpression listLabel = mLabelSparseArray.get(i);
                        if (TextUtils.equals(listLabel.getName(),label.getName())){
                            listLabel.setUser_select(0);
                            mLabelSparseArray.remove(listLabel);
                            mLabelAdapter.notifyDataSetChanged();
                        }
                    }
                    mLabelAdapter.notifyItemChanged(position);
                    // Keeps the save button in line with whether anything is still selected.
                    if (mLabelSparseArray.size() > 0){
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }
                }else {
                    // Select path: the label is flagged first and then appended as the newest
                    // selection.
                    label.setUser_select(1);
                    // At most three labels: the oldest selection is dropped
                    if (mLabelSparseArray.size() == 3){
                        // Example: with [A, B, C] selected, clicking D clears A's flag and leaves
                        // [B, C, D]; a full redraw is needed because A's cell changes as well as
                        // D's.
                        AnchorImpressionBean.AnchorImpression oldLabel = mLabelSparseArray.get(0);
                        oldLabel.setUser_select(0);
                        mLabelSparseArray.remove(0);
                        mLabelSparseArray.add(label);
                        mLabelAdapter.notifyDataSetChanged();
                    }else {
                        mLabelSparseArray.add(label);
                        // Only the clicked cell changed, so a single-item update is enough.
                        mLabelAdapter.notifyItemChanged(position);
                    }
                    if (mLabelSparseArray.size() > 0){
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    }else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * Sends the ids of mLabelSparseArray in selection order as one comma-separated string.
     * Example: ids 4, 9 and 12 build "4,9,12," and the trailing comma is cut to give "4,9,12".
     */
    private void saveImpression(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", mUserId);
        StringBuilder ids = new StringBuilder();
        for (AnchorImpressionBean.AnchorImpression item : mLabelSparseArray){
            ids.append(item.getId()).append(",");
        }
        String id = ids.toString();
        // The string is empty only when nothing is selected; then a toast is shown instead of a
        // request.
        if (!TextUtils.isEmpty(id)){
            if (id.endsWith(",")) {
                id = id.substring(0, id.length() - 1);
            }
            params.put("ids", id);
            AppApiService.getInstance().saveImpression(params, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    // On success the server's message is toasted and the screen closes.
                    Toasty.info(AnchorLabelActivity.this, baseResponse.getMsg()).show();
                    onBackPressed();
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure the screen stays open with the selection intact, so the user can
                    // save again.
                    Toasty.info(AnchorLabelActivity.this, msg).show();
                }
            });
        }else {
            Toasty.info(AnchorLabelActivity.this, "保存失败，重新选择后再试").show();
        }
    }
}

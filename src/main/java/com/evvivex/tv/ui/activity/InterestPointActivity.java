/*
 * Lets the user choose interest tags in a multi-select flow layout and save them. initData loads
 * all tags into the adapter and seeds ids with the ones the server marks "1". After that, each
 * change of selection rebuilds ids as a comma-joined list. Save posts ids. On code 0, a
 * non-cancellable dialog asks whether to use the choices as a personalised home page, records the
 * answer under "isSetInterest" and closes the screen.
 */
package com.evvivex.tv.ui.activity;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.DialogHelp;
import com.evvivex.tv.entity.response.bean.InterestindexBean;
import com.evvivex.tv.ui.adapter.TagAdapter;
import com.evvivex.tv.utils.SharedPreUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.floating.FlowTagLayout;
import com.evvivex.tv.widget.floating.OnTagSelectListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestPointActivity extends BaseActivity {

    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.save)
    Button save;

    private TagAdapter adapter;
    /**
     * A comma-separated list of tag ids with no trailing comma. It holds the server's preselected
     * tags until the user changes the selection, so saving without touching anything re-sends
     * those tags.
     */
    private String ids="";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_interest_point;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new TagAdapter(this);
        // multi-select mode
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Positions in selectedList are mapped to tag ids through the adapter. For
                // example, positions 0 and 2 holding ids 5 and 9 build "5,9," and trimming the
                // last character gives "5,9".
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(adapter.getItem(i).getId());
                        sb.append(",");
                    }
                    ids = sb.toString().substring(0, sb.length() - 1);
                } else {
                    // An empty selection clears ids, so a later save posts an empty string, and
                    // the Snackbar tells the user that no tag is selected.
                    ids = "";
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getInterest();
    }

    private void getInterest() {
        AppApiService.getInstance().getInterest(null, new NetObserver<BaseResponse<List<InterestindexBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                InterestPointActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<InterestindexBean>> t) {
                // onlyAddAll is called before the size check, so a null list would fail there
                // first.
                adapter.onlyAddAll(t.getData());
                if (t.getData().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (InterestindexBean bean : t.getData()) {
                        // Only beans whose selected value equals "1" count as preselected;
                        // getSelected must not be null.
                        if (bean.getSelected().equals("1")) {
                            sb.append(bean.getId());
                            sb.append(",");
                        }
                    }
                    // The length check avoids substring(0, -1) when no tag is preselected.
                    ids = sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    /**
     * Both clicks come through the binding's debounced listeners.
     */
    @OnClick({R.id.ic_close, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.save:
                Map<String,Object> params=new HashMap<>();
                params.put("ids",ids);
                AppApiService.getInstance().getSaveInterest(params, new NetObserver<BaseResponse<List<String>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        InterestPointActivity.this.addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<String>> t) {
                        // Any other code shows the server's message and keeps the screen open.
                        if (t.getCode() == 0) {
                           int len= t.getData().size();
                            DialogHelp.getSelectDialog(InterestPointActivity.this, "是否将你喜欢的内容作为个性化首页？", (dialog, which) -> {
                                // Answering yes stores true only if the returned list is
                                // non-empty; an empty list stores false. Either way the screen
                                // closes with a success toast.
                                if (len!=0){
                                    SharedPreUtil.getInsatance().put(InterestPointActivity.this,"isSetInterest",true);
                                }else {
                                    SharedPreUtil.getInsatance().put(InterestPointActivity.this,"isSetInterest",false);
                                }
                                Toasty.info(InterestPointActivity.this,"设置成功").show();
                                InterestPointActivity.this.finish();
                            }, (dialog, which) -> {
                                // Answering no stores false and closes the screen without a toast.
                                SharedPreUtil.getInsatance().put(InterestPointActivity.this,"isSetInterest",false);
                                InterestPointActivity.this.finish();
                            }).setCancelable(false).show();
                        } else {Toasty.info(InterestPointActivity.this,t.getMsg()).show();}
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
        }
    }
}

/*
 * Shows a dialog anchored to the bottom of the screen whose content depends on the "action_type"
 * argument. It can show a rule page or a record page in a WebView, a send button labelled for
 * starting or joining a PK, or a friend list loaded from the server. onCreateDialog inflates the
 * layout, binds the fields, sizes the window and then calls initView, which reads the
 * "action_type", "pkConf" and, for type 2, "anchorUid" arguments. The back icon dismisses the
 * dialog, and the send button reports "select.pk_startall" to the DialogListener given through
 * setListener. onDestroyView destroys both WebViews, unbinds the views and cancels the animator.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.adapter.MyPKFriendAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetPK_SecDialogFragment extends BaseDialogFragment  {

    Unbinder unbinder;
    private AppConfig instance;
    /**
     * Must be set before the user taps the send button; while it is null, a tap on that button
     * does nothing.
     */
    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ruleinfo)
    LinearLayout llRuleinfo;
    @BindView(R.id.ll_pkrecord)
    LinearLayout llPkrecord;
    @BindView(R.id.ll_pk_allpeople)
    RelativeLayout llPkAllpeople;
    @BindView(R.id.ll_pk_friedn)
    LinearLayout llPkFriedn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.webView_ruleinfo)
    WebView webViewRuleinfo;
    @BindView(R.id.webView_pkrecord)
    WebView webViewPkrecord;
    @BindView(R.id.pkfriendlist)
    RecyclerView pkfriendlist;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    ValueAnimator objectAnimator;

    /**
     * Both values are in pixels and filled in onCreateDialog; screen_height determines the dialog
     * height.
     */
    int screen_height = 0;
    int screen_width = 0;
    private String pk_type ="";
    /**
     * Read from the "pkConf" parcelable argument; action types 3, 4 and 5 call getTitle on it, so
     * those types need it present.
     */
    private CreateRoomBean.PkConf pkConf;
    private MyPKFriendAdapter myPKFriendAdapter;

    @Override
    public @NonNull
    Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_secpk, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must come before initView, because initView writes to the bound fields; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first. For example, a 1920-pixel screen gives 1920 / 7 = 274, and
        // 274 * 5 = 1370 pixels, slightly under five sevenths because the remainder is dropped.
        layoutParams.height = screen_height / 7 * 5;
        window.setAttributes(layoutParams);
        // This replaces the BottomToTopAnim set a few lines above, so AnimationRightFade is the
        // animation the window ends up with.
        dialog.getWindow().setWindowAnimations(R.style.AnimationRightFade);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    /**
     * getArguments is read without a null check, so the fragment must be created with arguments.
     * An action_type outside 1 to 5, including the 0 that getInt returns for a missing key, makes
     * no section visible and only the description step below runs.
     */
    private void initView(Dialog  dialog) {
        instance = AppConfig.getAppConfig();
        int action_type=getArguments().getInt("action_type");
        pkConf = (CreateRoomBean.PkConf) getArguments().getParcelable("pkConf");
        if(action_type==1){
            //规则说明
            llRuleinfo.setVisibility(View.VISIBLE);
            tvTitle.setText("公告");
            webViewRuleinfo.setVerticalScrollBarEnabled(true);
            webViewRuleinfo.setHorizontalScrollBarEnabled(false);
            webViewRuleinfo.getSettings().setSupportZoom(true);
            webViewRuleinfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewRuleinfo.getSettings().setBuiltInZoomControls(false);
            webViewRuleinfo.getSettings().setJavaScriptEnabled(true);
            webViewRuleinfo.getSettings().setDomStorageEnabled(true);
            webViewRuleinfo.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewRuleinfo.requestFocus();
            webViewRuleinfo.getSettings().setUseWideViewPort(true);
            webViewRuleinfo.getSettings().setLoadWithOverviewMode(true);
            webViewRuleinfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewRuleinfo.setBackgroundColor(Color.TRANSPARENT);
            webViewRuleinfo.getBackground().setAlpha(0);
            // The page's own title replaces the fixed one as soon as the WebView reports a
            // non-null title.
            webViewRuleinfo.loadUrl(AppConfig.PK_EXPLAIN);
            webViewRuleinfo.setWebChromeClient(new WebChromeClient() {
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        tvTitle.setText(title);
                    }
                }
            });
        }else if(action_type==2){
            //对战记录
            String anchorUid=getArguments().getString("anchorUid");
            llPkrecord.setVisibility(View.VISIBLE);
            tvTitle.setText("对战记录");
            webViewPkrecord.setVerticalScrollBarEnabled(true);
            webViewPkrecord.setHorizontalScrollBarEnabled(false);
            webViewPkrecord.getSettings().setSupportZoom(true);
            webViewPkrecord.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewPkrecord.getSettings().setBuiltInZoomControls(false);
            webViewPkrecord.getSettings().setJavaScriptEnabled(true);
            webViewPkrecord.getSettings().setDomStorageEnabled(true);
            webViewPkrecord.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewPkrecord.requestFocus();
            webViewPkrecord.getSettings().setUseWideViewPort(true);
            webViewPkrecord.getSettings().setLoadWithOverviewMode(true);
            webViewPkrecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewPkrecord.setBackgroundColor(Color.TRANSPARENT);
            webViewPkrecord.getBackground().setAlpha(0);
            // anchorUid goes in as a query parameter; for an anchor id of 42, the URL ends in
            // "?user_id=42".
            webViewPkrecord.loadUrl(AppConfig.PK_RECORD+"?user_id="+anchorUid);
            // Unlike the rule page, this keeps the fixed title whatever title the page reports.
            webViewPkrecord.setWebChromeClient(new WebChromeClient() {
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        tvTitle.setText("对战记录");
                    }
                }
            });
        }else if(action_type==3){
            //全站PK 发起PK
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("发起PK");
        }else if(action_type==4){
            //单人PK 发起PK
            llPkFriedn.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pkfriendlist.setLayoutManager(layoutManager);
            // The adapter starts without data; getpkfriendlist adds the rows once the request
            // succeeds.
            myPKFriendAdapter = new MyPKFriendAdapter(getActivity(), null);
            pkfriendlist.setAdapter(myPKFriendAdapter);
            //分隔线的颜色
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable verticalDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider02);
            dividerItemDecoration.setDrawable(verticalDrawable);
            pkfriendlist.addItemDecoration(dividerItemDecoration);
            getpkfriendlist();
        }else if(action_type==5){
            //立即参与
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText("立即参与");
        }
        // This runs for every action type. The description is shown only when pkConf and its desc
        // are both non-null; otherwise tvText01 keeps its layout text.
        if(pkConf!=null){
            if(pkConf.getDesc()!=null){
                tvText01.setText(pkConf.getDesc());
            }
        }
    }

    /**
     * Requests the friend list with a null first parameter. The Disposable is passed to
     * addCompositeDisposable when the observer receives it.
     */
    private void getpkfriendlist() {
        AppApiService.getInstance().getPKFriendsList(null, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> roomlist = response.getData();
                // A non-empty list hides tvEmpty and is appended to the adapter. An empty list
                // shows the server's message in tvEmpty and leaves the adapter unchanged.
                if (roomlist.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    myPKFriendAdapter.addData(roomlist);
                    myPKFriendAdapter.notifyDataSetChanged();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(response.getMsg());
                }
            }

            // On error, the list and tvEmpty are left as they are.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebViews are destroyed before unbind, because unbind sets these fields to null and
        // the checks here would then skip the destroy calls.
        if (webViewRuleinfo != null) {
            webViewRuleinfo.destroy();
        }
        if (webViewPkrecord != null) {
            webViewPkrecord.destroy();
        }
        if(unbinder!=null){
            unbinder.unbind();
        }
        objectAnimator.cancel();
    }


    /**
     * One handler serves both bound clicks, told apart by view id. The send button reports the
     * same string under action types 3 and 5, whatever its label says.
     */
    @OnClick({R.id.iv_back, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.btn_send_pk:
                if (listener != null) {
                    listener.onComplete("select.pk_startall");
                }
                break;
        }
    }
}

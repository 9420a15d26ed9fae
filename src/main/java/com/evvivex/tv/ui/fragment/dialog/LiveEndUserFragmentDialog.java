/*
 * Shows a viewer's end-of-live screen for a room and finishes the host activity whenever the
 * dialog is dismissed. onCreateDialog inflates and binds the layout, then initView requests the
 * room's live data using the "roomId" argument. On success, dealwith fills in the host's nickname,
 * avatar, blurred background, location and follow icon, and fills a grid of recommended lives.
 * userId stays empty until that response arrives, so the follow and homepage buttons do nothing
 * before then. Tapping a recommendation or back dismisses the dialog, and onDismiss then finishes
 * the activity.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.ClientLiveIncomeBean;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveEndUserFragmentDialog extends BaseDialogFragment{
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ib_follow)
    ImageView ibFollow;
    @BindView(R.id.recommend_title)
    TextView mRecommendTitle;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.skip_anchor_homepage)
    TextView mSkipHomePage;
    @BindView(R.id.back)
    TextView mBack;
    private Unbinder unbinder;

    /**
     * Empty until dealwith stores the host id from the response; onViewClicked uses emptiness to
     * ignore follow and homepage taps before data has loaded.
     */
    private String userId = "";
    /**
     * Assigned only when the recommendation list is non-empty.
     */
    private LiveEndLikeAdapter likeAdapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_user,null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);

        // Binding has to come before initView because the network callback writes into these bound
        // views.
        unbinder = ButterKnife.bind(this, inflate);
        dialog.setContentView(inflate);
        initView();
        return dialog;
    }
    private void initView(){
        // The "roomId" argument is required here, since getArguments() is dereferenced without a
        // null check.
        String roomId = getArguments().getString("roomId");
        Map<String,Object> map = new HashMap<>();
        map.put("room_id",roomId);
        AppApiService.getInstance().clientLiveIncome( map,new NetObserver<BaseResponse<ClientLiveIncomeBean>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ClientLiveIncomeBean> response) {
                dealwith(response);
            }

            // Failures are ignored, which leaves the layout defaults showing and userId empty.
            @Override
            public void onError( int code,String message) {

            }
        });
    }

    private void dealwith(BaseResponse<ClientLiveIncomeBean> response){
        ClientLiveIncomeBean data = response.getData();
        // Storing the id here is what enables the follow and homepage buttons.
        userId = data.getUser_id();
        tvUserNick.setText(data.getNickname());
        GlideUtil.getInstance().loadRound( getActivity(),data.getAvatar(), avUserHead);
        // Province and city are joined by a tab, so "A" and "B" display as "A\tB".
        mTvLocation.setText(data.getProvince()+"\t"+data.getCity());
        //是否关注
        if (data.getIs_follow()==1){
            ibFollow.setImageResource(R.mipmap.live_user_end_follow);
        }else {
            ibFollow.setImageResource(R.mipmap.live_user_end_unfollow);
        }
        // The avatar URL is reused as a blurred full-screen background, passing 20 and 20 to
        // loadBlurry.
        GlideUtil.getInstance().loadBlurry(getActivity(),data.getAvatar(), 20, 20, ivBg);
        List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> item = data.getRecommendLive().getItem();
        // A null or empty list hides both the grid and its title instead of leaving an empty area.
        if (item!=null&&item.size()>0){
            mGridView.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            likeAdapter = new LiveEndLikeAdapter(item);
            mGridView.setAdapter(likeAdapter);
        }else {
            mGridView.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
        }
        // The position indexes the same list that was handed to likeAdapter.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ClientLiveIncomeBean.RecommendLiveBean.ItemBean bean = (ClientLiveIncomeBean.RecommendLiveBean.ItemBean) likeAdapter.getItem(position);
            // Opens the item's jump target, then dismiss() triggers onDismiss, which finishes the
            // hosting activity.
            JsToJumpUtil.getInstance().JsTo(bean.getJump(),getActivity(),"",false);
            dismiss();
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isAdded guards against getActivity() returning null once the fragment is detached.
        if (isAdded()){
            getActivity().finish();
        }
    }

    @OnClick({R.id.ib_follow, R.id.skip_anchor_homepage, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_follow:
                if (!TextUtils.isEmpty(userId)){
                    getFollow(userId);
                }
                break;
            case R.id.skip_anchor_homepage:
                if (!TextUtils.isEmpty(userId)){
                    // The host id is passed to HomePageActivity as the "user_id" extra.
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id",userId);
                    getActivity().startActivity(intent);
                }

                break;
            case R.id.back:
                dismiss();
                break;
        }
    }

    //获取关注
    protected void getFollow(String user_id) {
        // Sends the host id to the follow endpoint and sets the icon from the status the server
        // returns, so the icon is not flipped locally.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",user_id );
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                LiveSetBean data = response.getData();
                int status = data.getStatus();
                // A status of 0 shows the unfollowed icon and any other value shows the followed
                // one.
                if (status==0){
                    ibFollow.setImageResource(R.mipmap.live_user_end_unfollow);
                }else {
                    ibFollow.setImageResource(R.mipmap.live_user_end_follow);
                }
            }

            @Override
            public void onError( int code,String message) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields and their click listeners.
        if (unbinder!=null)
            unbinder.unbind();
    }

    /**
     * Feeds the recommended-live list to the grid, and each cell shows the item's cover image.
     */
    private class LiveEndLikeAdapter extends BaseAdapter {
        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean;

        public LiveEndLikeAdapter(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return itemBean == null ? 0 :itemBean.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBean == null ? 0 :itemBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item layout is inflated on every call without reusing convertView, and the
            // grid receives the ImageView inside it.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_end_item, parent, false);
            ImageView viewById = inflate.findViewById(R.id.iv_live_user_pic);
            GlideUtil.getInstance().loadUrlNoDefaultImg(getContext(),itemBean.get(position).getCover_url(),viewById);
            return viewById;
        }
    }

}

/*
 * Shows user search results as one section of a vlayout DelegateAdapter, each row with avatar,
 * shortened nickname, account id, signature, badges and a follow button. onBindViewHolder fills a
 * row from the list given to the constructor. Tapping the avatar or the row opens HomePageActivity
 * for that user, and tapping the follow button sends a follow request through AppApiService.
 * Results from those requests go into mFollowState, so a rebound row shows the latest known follow
 * state rather than the is_follow value from the search. The context must be an Activity, because
 * the follow request casts it to one.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.UserSearchResponse;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    /**
     * Used to inflate rows, load avatars and start HomePageActivity, and it is cast to Activity
     * for the follow request's observer.
     */
    Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The list is kept by reference, not copied, so later changes by the caller appear on the next
     * bind; getItemCount treats null as empty.
     */
    private List<UserSearchResponse> mUserList;
    /**
     * Per-user follow state that overrides getIs_follow once a request has returned. It is a
     * HashMap keyed by the response objects, so lookups depend on UserSearchResponse's equals and
     * hashCode.
     */
    private final Map<UserSearchResponse, Integer> mFollowState = new HashMap<>();

    public SearchUserDelegateAdapter(Context context, LayoutHelper layoutHelper, List<UserSearchResponse> userSearchResponses) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mUserList = userSearchResponses;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this to lay out the section; it returns the helper passed to the
        // constructor unchanged.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;
            final UserSearchResponse response = mUserList.get(position);
            GlideUtil.getInstance().loadRound(mContext, response.getAvatar(), holder1.mAvatar);
            // Names longer than 6 characters are cut and given an ellipsis, so "abcdefgh" becomes
            // "abcdef…", while a name of exactly 6 characters is shown as is. A null nickname
            // throws here.
            if (response.getNickname().length() > 6) {
                holder1.mNickName.setText(response.getNickname().substring(0, 6) + "…");
            } else {
                holder1.mNickName.setText(response.getNickname());
            }
            holder1.mTvId.setText(AppConfig.APP_ACCOUNT_NAME + "：" + response.getUser_id());
            holder1.mTvSign.setText(response.getSign());
            // The tag records which user this row is showing now. The follow callback compares it
            // so that a reply arriving after the row was recycled for another user does not
            // repaint that other user's button.
            holder1.mIbFollow.setTag(response);
            Integer followState = mFollowState.get(response);
            // A stored state wins over the search result, and 0 means not following while any
            // other value means following. For example, is_follow 1 with a stored 0 shows the
            // unfollowed look.
            if ((followState != null ? followState : response.getIs_follow()) == 0) {
                holder1.mIbFollow.setText("关注");
                holder1.mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
            } else {
                holder1.mIbFollow.setText("已关注");
                holder1.mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
            }
            String is_official = response.getIs_official();
            // Values other than "0" or "1", including null, leave the visibility the recycled row
            // had from its previous user. The same holds for the vip and verified badges below.
            if (TextUtils.equals(is_official, "0")) {
                holder1.mOfficalIv.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                holder1.mOfficalIv.setVisibility(View.VISIBLE);
            }
            String vip_status = response.getVip_status();
            if (TextUtils.equals(vip_status, "0")) {
                holder1.vip_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                holder1.vip_icon.setVisibility(View.VISIBLE);
            }
            String verified = response.getVerified();
            if (TextUtils.equals(verified, "0")) {
                holder1.renzheng_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(verified, "1")) {
                holder1.renzheng_icon.setVisibility(View.VISIBLE);
            }
            // The level is turned into a string by concatenation before the resource lookup.
            holder1.mIvLvel.setImageResource(LiveUtils.getLevelRes("" + response.getLevel()));
            holder1.mIvsex.setImageResource(LiveUtils.getSexRes(response.getGender()));

            holder1.mAvatar.setOnClickListener(view -> {
                skipHomePage(response);
            });

            holder1.itemView.setOnClickListener(view -> {
                skipHomePage(response);
            });
            holder1.mIbFollow.setOnClickListener(view -> {
                // The clicked user is held separately because the name response is shadowed inside
                // onSuccess by the network reply.
                final UserSearchResponse user = response;
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", response.getUser_id());
                map.put("is_return", 0);
                AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> response) {
                        if (response.getData() != null) {
                            // Any status other than 1 counts as not following; for example, status
                            // 2 is stored as 0.
                            int status = response.getData().getStatus() == 1 ? 1 : 0;
                            // The state is stored before the tag check, so it survives even when
                            // the row has already moved on to another user and will be used on
                            // that user's next bind.
                            mFollowState.put(user, status);
                            // This is an identity check against the tag set in onBindViewHolder;
                            // if it does not match, the row now belongs to someone else and is
                            // left alone.
                            if (holder1.mIbFollow.getTag() != user) {
                                return;
                            }
                            if (status == 1) {
                                holder1.mIbFollow.setText("已关注");
                                holder1.mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                            } else {
                                holder1.mIbFollow.setText("关注");
                                holder1.mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                            }
                        } else {
                            // With no data in the reply, the server message is shown as a success
                            // toast and the button is not changed.
                            Toasty.success(mContext, response.getMsg()).show();
                        }
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                    }

                    // Failures are ignored, so the button keeps its previous text and background.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            });
        }
    }

    /**
     * Opens the user's home page, passing the user id under the key "user_id".
     */
    private void skipHomePage(UserSearchResponse response) {
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.putExtra("user_id", response.getUser_id());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mUserList != null ? mUserList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 1, so onCreateViewHolder ignores viewType and always
        // builds this row.
        return 1;
    }

    /**
     * ButterKnife.bind fills all ten view fields in the constructor, before onBindViewHolder casts
     * the holder and uses them.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.nickname)
        TextView mNickName;
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.tv_sign)
        TextView mTvSign;
        @BindView(R.id.ib_follow)
        TextView mIbFollow;
        @BindView(R.id.iv_sex)
        ImageView mIvsex;
        @BindView(R.id.iv_level)
        ImageView mIvLvel;
        @BindView(R.id.offical_iv)
        ImageView mOfficalIv;
        @BindView(R.id.vip_icon)
        ImageView vip_icon;
        @BindView(R.id.renzheng_icon)
        ImageView renzheng_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

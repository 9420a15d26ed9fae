/*
 * Supplies one vlayout section in which each list entry becomes a row holding a ViewFlipper,
 * filled with that entry's articles. The constructor keeps the layout helper and list as given, so
 * getItemCount and binding read whatever the list holds when they run. Each bind rebuilds the
 * flipper's pages from scratch and hides the row when the entry has no articles. It also makes a
 * tap on the flipper open LiveLeadNewsActivity.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.HotLiveBannerResponse;
import com.evvivex.tv.ui.activity.LiveLeadNewsActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class LiveHotFlipperAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context        mContext;
    private LayoutHelper   mLayoutHelper;
    /**
     * Read on every count and bind. A null list gives zero rows.
     */
    private List<HotLiveBannerResponse> list;

    public LiveHotFlipperAdapter(Context context, LayoutHelper helper, List<HotLiveBannerResponse> list) {
        this.mContext = context;
        this.mLayoutHelper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent. ViewTopHolder runs ButterKnife in its constructor,
        // so mViewFlipper is set before onBindViewHolder uses it.
        MainViewHolder holder = new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_flipper, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder mainHolder = (ViewTopHolder) holder;
            List<HotLiveBannerResponse.ArticleListBean> articleList = list.get(position).getArticleList();
            if (articleList != null && articleList.size() > 0) {
                mainHolder.itemView.setVisibility(View.VISIBLE);
                TextView title;
                TextView author;
                ImageView cover;
                // Holders are recycled, so the flipper may still hold pages from an earlier bind.
                // Without this clear, pages would pile up across binds.
                mainHolder.mViewFlipper.removeAllViews();
                for (HotLiveBannerResponse.ArticleListBean bean : articleList) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);
                    title = (TextView) view.findViewById(R.id.tv_title);
                    author = (TextView) view.findViewById(R.id.tv_author);
                    cover = (ImageView) view.findViewById(R.id.iv_cover);
                    title.setText(bean.getTitle());
                    author.setText(bean.getSubtitle());
                    // A null or empty image hides the cover, leaving only the title and subtitle
                    // on that page.
                    if (TextUtils.isEmpty(bean.getImage())){
                        cover.setVisibility(View.GONE);
                    }else {
                        cover.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, bean.getImage(), cover, 2);
                    }
                    mainHolder.mViewFlipper.addView(view);
                }
                // The tap opens the same screen whichever page is showing. It carries nothing
                // about the current article.
                mainHolder.mViewFlipper.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LiveLeadNewsActivity.class)));
            } else {
                // A null or empty article list keeps the row in the adapter but hides it.
                mainHolder.itemView.setVisibility(View.GONE);
            }
            // Layout params are set on every bind because the row was inflated without a parent.
            // This makes it full width with height wrapping its content.
            mainHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one holder kind.
        return 510;
    }

    class ViewTopHolder extends MainViewHolder {
        @BindView(R.id.viewflipper)
        ViewFlipper mViewFlipper;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

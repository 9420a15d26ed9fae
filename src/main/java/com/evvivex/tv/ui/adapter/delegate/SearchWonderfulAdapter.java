/*
 * Shows recommended videos as fixed-size cover tiles inside a vlayout DelegateAdapter, each with
 * an animated cover and a description. The list given to the constructor is kept by reference and
 * is read for both the item count and binding. Tapping a tile opens VideoListScrollActivity with
 * the whole list and that tile's index. Placement comes from the LayoutHelper passed in, and each
 * tile's size is worked out from the screen width at bind time.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;

public class SearchWonderfulAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private ArrayList<VideoInfo> recommendsBeanList;//推荐集合
    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public SearchWonderfulAdapter(Context context, LayoutHelper layoutHelper, ArrayList<VideoInfo> recommendsBeanList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.recommendsBeanList = recommendsBeanList;
    }

    /**
     * DelegateAdapter asks for this to place the block, and the helper supplied by the caller is
     * returned unchanged.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_wonderful_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        if (holder instanceof SearchRecommendHolder) {
            SearchRecommendHolder searchRecommendHolder = (SearchRecommendHolder) holder;
            VideoInfo searchRecommendsBean = recommendsBeanList.get(position);
            searchRecommendHolder.tv_desc.setText(searchRecommendsBean.getDescribe());
            GlideUtil.getInstance().loadWebp(mContext, searchRecommendsBean.getAnimate_url(), searchRecommendHolder.mIvCover);
            // The lambda captures the position from this bind, so the activity gets the index the
            // tile had when it was bound, along with the full list as a parcelable extra under
            // "videoinfolist".
            searchRecommendHolder.itemView.setOnClickListener((View view) -> {
                Intent intent = new Intent(mContext, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", recommendsBeanList);
                intent.putExtra("pos", position);
                mContext.startActivity(intent);
            });

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchRecommendHolder.fl.getLayoutParams();
            if (layoutParams != null) {
                // Three tiles share the screen width minus 32dp. For example, a 1080px screen at
                // density 3 gives (1080 - 96) / 3 = 328px per tile.
                int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 3;
                layoutParams.width = width;
                // Height is width times 1.5856353, truncated, so a 328px width gives 520px.
                layoutParams.height = (int) (width * 1.5856353F);
                searchRecommendHolder.fl.setLayoutParams(layoutParams);
            }
            // The card root gets the same width and height as the cover frame, and the cast
            // requires its params to be RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) searchRecommendHolder.cons.getLayoutParams();
            if (layoutParam != null) {
                int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 3;
                layoutParam.width = width;
                layoutParam.height = (int) (width * 1.5856353F);
                searchRecommendHolder.cons.setLayoutParams(layoutParam);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return recommendsBeanList != null ? recommendsBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 5 and onCreateViewHolder ignores the type, so one holder class
        // serves all rows.
        return 5;
    }

    class SearchRecommendHolder extends MainViewHolder {

        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.cons)
        ConstraintLayout cons;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.fl)
        FrameLayout fl;

        public SearchRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

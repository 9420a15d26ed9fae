/*
 * Shows each recommended-music entry as a row holding a ViewPager whose pages are ListViews of up
 * to three songs each, with a card-style page transition. onBindViewHolder hands the entry's song
 * list to MyViewHolder.setPosts, which splits it into pages and creates one ItemAdapter per page.
 * Each ItemAdapter reads its own slice of the shared list by page index. Tapping a song row slides
 * its inner layout off to the right and hides the use icon, and tapping it again slides it back.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.RecommendMusicResponse;
import com.evvivex.tv.ui.adapter.MyViewPagerAdapter;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.CardTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 说明:推荐配乐布局
 */

public class MusicRecommendDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LinearLayoutHelper linearLayoutHelper;
    private int type;
    /**
     * These three fields are rewritten by every setPosts call, so with several bound rows they
     * hold the values from the most recent bind.
     */
    private int totalPage;
    private MyViewPagerAdapter myViewPagerAdapter;
    private List<View> viewPagerList;
    /**
     * Songs per page: setPosts uses it for the page count and passes it to every ItemAdapter as
     * the slice size.
     */
    private int mPageSize = 3; // 每页显示的大小
    private List<MusicRespone> itemBeanList = new ArrayList<>();
    private List<RecommendMusicResponse> mList;

    public MusicRecommendDelegateAdapter(Context mContext, LinearLayoutHelper linearLayoutHelper, int viewType, List<RecommendMusicResponse> list) {
        this.mContext = mContext;
        this.linearLayoutHelper = linearLayoutHelper;
        this.type = viewType;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_music_recommend, parent
                , false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Each adapter position maps to one entry of mList, whose song list fills that row's
        // ViewPager.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).setPosts(mList.get(position).getItem());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a NullPointerException.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    class MyViewHolder extends MainViewHolder {
        @BindView(R.id.recommend_music_viewpager)
        ViewPager mViewpager;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setPosts(List<MusicRespone> posts) {
            // Ceiling division: 7 songs at 3 per page gives ceil(2.33) = 3 pages, 6 songs gives
            // exactly 2, and an empty list gives 0 pages and an empty pager.
            totalPage = (int) Math.ceil(posts.size() * 1.0 / mPageSize);
            // 初始化数据源(一共有多少页数据)
            viewPagerList = new ArrayList<>();
            // 循环加载每一个页面
            for (int i = 0; i < totalPage; i++) {
                // mViewpager is passed only to supply layout params; attachToRoot is false, so the
                // page is not added to the pager here.
                ListView listView = (ListView) LayoutInflater.from(mContext)
                        .inflate(R.layout.listview_layout, mViewpager, false);
                // Every page shares the full song list and reads only its own slice through the
                // page index i.
                listView.setAdapter(new ItemAdapter(posts, i, mPageSize));
                // 每一个页面都是ListView
                viewPagerList.add(listView);
            }

            // A new pager adapter is built on every bind, so a recycled holder shows only the
            // newest song list.
            myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
            mViewpager.setAdapter(myViewPagerAdapter);

            // 加入切换动画
            mViewpager.setPageTransformer(true, new CardTransformer());
        }
    }

    /**
     * ListView adapter for one page that maps a row position to the absolute index position +
     * mIndex * mPagerSize in the shared list. mClosed holds the absolute indexes of this page's
     * rows that are currently slid away.
     */
    class ItemAdapter extends BaseAdapter {
        private int mIndex;
        private int mPagerSize;
        private int mScreenWidth;
        private List<MusicRespone> posts;
        private final Set<Integer> mClosed = new HashSet<>();

        public ItemAdapter(List<MusicRespone> postsBeanList, int index, int pagerSize) {
            posts = postsBeanList;
            mIndex = index;
            mPagerSize = pagerSize;
            mScreenWidth = DimensUtil.getInsatance().getwidthPixels(mContext);
        }

        /**
         * Returns a full page unless the list ends inside this page. With 7 songs at 3 per page,
         * pages 0 and 1 get 3 rows because 7 > 3 and 7 > 6, and page 2 gets 7 - 6 = 1. With 6
         * songs, page 1 tests 6 > 6, which fails, and returns 6 - 3 = 3.
         */
        @Override
        public int getCount() {
            // 判断数组的开标和结束位置
            // 如果数据没有填满最后一页，则尝试取出其中的有用数据填充
            return posts.size() > (mIndex + 1) * mPagerSize ? mPagerSize : posts.size() - mIndex * mPagerSize;
        }

        @Override
        public Object getItem(int position) {
            // Uses the same offset as getView: row 1 on page 2 at 3 per page is list index 7.
            return posts.get(position + mIndex * mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            return position + mIndex * mPagerSize;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up and cached in the tag only for newly inflated rows.
            // Recycled rows reuse the tagged holder, so each bind must set every shown value
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.recommend_music_item, parent, false);
                holder = new ViewHolder();
                holder.mMusicIv = convertView.findViewById(R.id.music_iv);//音画封面
                holder.mIvLike = convertView.findViewById(R.id.iv_zan);//点赞
                holder.mIvUse = convertView.findViewById(R.id.iv_use);//使用
                holder.mMusicNameTv = convertView.findViewById(R.id.music_name);//音画名字
                holder.mmusicAuthorTv = convertView.findViewById(R.id.music_author);//音画演唱者
                holder.mll = convertView.findViewById(R.id.ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int pos = position + mIndex * mPagerSize;
            MusicRespone itemBean = posts.get(pos);

            //加载首页音乐封面
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, itemBean.getImage(), holder.mMusicIv);
            //设置音画名字
            holder.mMusicNameTv.setText(itemBean.getTitle());
            //设置音画演唱者
            holder.mmusicAuthorTv.setText(itemBean.getSinger());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mll.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and the height is fixed at 50dp converted
            // to pixels. The cast requires the ll view to sit inside a RelativeLayout.
            layoutParams.width = -2;
            layoutParams.height = DimensUtil.dp2px(mContext, 50);
            holder.mll.setLayoutParams(layoutParams);
            // The listener is replaced on each bind, so it refers to this row's holder.
            convertView.setOnClickListener(v -> {
                // mClosed starts empty, so a row's first click takes this closing branch. It
                // animates translationX from -10dp to the layout's own width, pushing it right out
                // of view, and hides the use icon only when the 200 ms slide ends.
                if (!mClosed.contains(pos)) {
                    //关闭
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mll, "translationX", -DimensUtil.dp2px(MusicRecommendDelegateAdapter.this.mContext, 10), holder.mll.getWidth());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            holder.mIvUse.setVisibility(View.GONE);
                        }
                    });
                } else {
                    //打开
                    holder.mIvUse.setVisibility(View.VISIBLE);
                    // Opening shows the use icon at once, then slides the layout back from its
                    // width to -10dp.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mll, "translationX", holder.mll.getWidth(), -DimensUtil.dp2px(MusicRecommendDelegateAdapter.this.mContext, 10));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                }
                // The row's state is flipped before the refresh, so the next click on it takes the
                // other branch.
                if (!mClosed.remove(pos)) mClosed.add(pos);
                // Inside the lambda, this refers to the enclosing ItemAdapter, so only this page's
                // list is refreshed.
                this.notifyDataSetChanged();
            });
            return convertView;
        }

        class ViewHolder {
            private ImageView mMusicIv;// 音画封面
            private ImageView mIvLike;// 点赞
            ImageView mIvUse;// 使用
            private TextView mMusicNameTv;// 音画名称
            private TextView mmusicAuthorTv;// 音画演唱者
            private LinearLayout mll;
        }
    }
}

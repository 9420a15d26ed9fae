/*
 * Shows a single top banner section inside a vlayout DelegateAdapter, built from the first
 * HotLiveBannerResponse's ad contents. The image paths go to a Banner that loads them through
 * GlideUtil. A tap on a page opens that content's url through JsToJumpUtil. When there are two or
 * more images, a row of dot indicators is built, and a page listener keeps them in step through
 * setImageBackground. getItemCount decides whether the section appears at all, and only position 0
 * is ever bound.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.entity.response.HotLiveBannerResponse;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveHotBannerAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveBannerResponse> list;

    /**
     * This is not a width. It is the left and right margin given to each indicator dot.
     */
    private int widthPixels;

    public LiveHotBannerAdapter(Context context, LayoutHelper helper, List<HotLiveBannerResponse> list) {

        mContext = context;
        mLayoutHelper = helper;
        this.list = list;
        // One hundredth of the pixel width from DimensUtil, truncated: 1080 gives 10.8, stored as
        // 10.
        widthPixels = (int) (DimensUtil.getInsatance().getwidthPixels(context) * 0.01);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewTopHolder sizes the banner in its constructor. The null parent leaves the row
        // without layout params until onBindViewHolder sets them.
        return new ViewTopHolder((LayoutInflater.from(mContext).inflate(R.layout.layout_hot_head, null)));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewTopHolder = (ViewTopHolder) holder;
            //获取banner广告
            List<HotLiveBannerResponse.AdBean.ContentsBean> contents = list.get(position).getAd().getContents();
            // position1 is the banner page index and is used directly as an index into contents.
            viewTopHolder.mBannderHotLive.setOnBannerListener(position1 -> {
                String url = contents.get(position1).getUrl();
                JsToJumpUtil.getInstance().JsTo(url, mContext, "", false);
            });
            if (contents != null && contents.size() > 0) {
                // Old dots are removed on every bind that has contents, including the single-image
                // case, so a rebind never adds to an earlier row of dots.
                if (viewTopHolder.mViewInDictor.getChildCount() > 0) {
                    viewTopHolder.mViewInDictor.removeAllViews();
                }
                // From here on, list names the local list of image paths, not the field.
                List<String> list = new ArrayList<>();
                for (HotLiveBannerResponse.AdBean.ContentsBean bean : contents) {
                    list.add(bean.getImage().getCommon());
                }

                // With exactly one image, no dots are built and no page listener is set.
                if (list.size() != 1) {
                    //假如banner只有一张就不需要指示器
                    ImageView[] mIndictorViews = new ImageView[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        ImageView view = new ImageView(mContext);
                        // The first dot starts selected and the rest unselected, until a page
                        // change calls setImageBackground.
                        if (i == 0) {
                            view.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
                        } else {
                            view.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
                        }
                        mIndictorViews[i] = view;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        //添加左边
                        params.leftMargin = widthPixels;
                        //添加右边
                        params.rightMargin = widthPixels;
                        viewTopHolder.mViewInDictor.addView(view, params);
                    }
                    viewTopHolder.mBannderHotLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Marks the dot whose index equals the selected page reported by the
                            // Banner.
                            setImageBackground(mIndictorViews, position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
                //设置图片加载器
                viewTopHolder.mBannderHotLive.setImages(list).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        //下载图片
                        GlideUtil.getInstance().loadRectangleWHCustomCorner(context.getApplicationContext(), String.valueOf(path), imageView, 5f);
                    }

                }).start();
            }


            // The row was inflated without a parent, so it is given RecyclerView params here: full
            // width, content height.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        }

    }

    /**
     * 设置指示器颜色
     */
    protected void setImageBackground(ImageView[] views, int index) {
        // Exactly one dot ends up selected when index is in range: with index 2 of 4, dot 2 is
        // selected and dots 0, 1 and 3 are not. An index outside the array leaves every dot
        // unselected.
        for (int i = 0; i < views.length; i++) {
            if (i == index) {
                views[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                views[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count is 1 only when the list is non-empty and the first response has at least one
        // content item. Otherwise it is 0.
        return (list != null && list.size() > 0 && list.get(0).getAd().getContents().size() > 0) ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports 3, which differs from the 1 used by ListHotPkAdapter.
        return 3;
    }

    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.view_indictor)
        LinearLayout mViewInDictor;
        @BindView(R.id.banner_hot_live)
        Banner mBannderHotLive;


        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //测量banner
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mBannderHotLive.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = screenWidth - SizeUtils.dp2px(8);
                layoutParams.height = (int) ((screenWidth * 5) / 14f);
                mBannderHotLive.setLayoutParams(layoutParams);
            }
        }
    }
}

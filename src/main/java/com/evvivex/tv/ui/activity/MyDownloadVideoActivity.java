/*
 * Lists the videos recorded in the local download database and lets the user play one, or switch
 * to an edit mode to select several and delete them. The item click handler, selectAllMain and
 * updataEditMode share three pieces of selection state and keep them in step: the selected count
 * in index, the isSelectAll flag and each VideoDown's own select flag. setBtnBackground turns the
 * selected count into the delete button's state. Deleting removes each selected record from the
 * database and its file from storage, leaves edit mode, posts an UpdatePersonalInfoEvent and then
 * re-queries the list. GSYVideoManager's playback is paused, resumed and released with the
 * activity lifecycle, and a MessageEvent carrying the flag "isFullscreen" changes how the
 * immersion bar fits the system windows.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.db.DbDownUtil;
import com.evvivex.db.VideoDown;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.event.UpdatePersonalInfoEvent;
import com.evvivex.tv.ui.adapter.DownVideoAdapter;
import com.evvivex.tv.utils.DeleteFileUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadVideoActivity extends BaseActivity {

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DownVideoAdapter downVideoAdapter;
    private LinearLayoutManager layoutManager;
    private boolean editorStatus = false;//是否处于编辑状态
     /*分页page*/
    protected int page = 1;
    @BindView(R.id.all_choose)
    TextView allChoose;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * Rows returned by queryDownAll. The adapter receives this same list through setNewData, so
     * adapter positions index straight into it.
     */
    private List<VideoDown> downList;

    private static final int MYLIVE_MODE_CHECK = 0;//非编辑模式
    private static final int MYLIVE_MODE_EDIT = 1;//编辑模式

    private int mEditMode = MYLIVE_MODE_CHECK;//当前状态默认为非编辑模式
    private int index = 0;//记录选择的item个数
    private boolean isSelectAll = false ;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myvideodownlist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的缓存");

        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText(getString(R.string.edit));
        llBottom.setVisibility(View.GONE);
        // The data shown is supplied later by setNewData, once the database query returns at least
        // one row.
        downVideoAdapter = new DownVideoAdapter(R.layout.item_downvideo, downList, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downVideoAdapter);
        recyclerView.setItemAnimator(null);
        downList = DbDownUtil.getInstance().queryDownAll();
        // With no downloads, the empty layout replaces the content area and the adapter gets no
        // data.
        if (downList.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            downVideoAdapter.setNewData(downList);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        downVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles that row's selection instead of opening it. Selecting
                // raises index, and once it equals the list size (for example the 3rd of 3 rows)
                // the label switches to "取消全选". Any deselection clears isSelectAll and restores
                // the label to "全选".
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    if (!downList.get(position).getIsSelect()) {
                        index++;
                        downList.get(position).setIsSelect(true);
                        if (index == downList.size()) {
                            isSelectAll = true;
                            allChoose.setText("取消全选");
                        }
                    } else {
                        index--;
                        downList.get(position).setIsSelect(false);
                        isSelectAll = false;
                        allChoose.setText("全选");
                    }
                    setBtnBackground(index);
                    // Every row is rebound, not just the tapped one, so each row redraws from its
                    // current select flag.
                    downVideoAdapter.notifyItemRangeChanged(0, downList.size());
                } else {
                    // Outside edit mode, the row's cover URL, local video path and title are
                    // passed in a Bundle to SimpleFullPlayerActivity.
                    Bundle bundle = new Bundle();
                    VideoDown videoDown = downList.get(position);
                    bundle.putString("cover_url", videoDown.getCover_url());
                    bundle.putString("videopath", videoDown.getVideopath());
                    bundle.putString("videotitle", videoDown.getTitle());
                    gotoActivity(SimpleFullPlayerActivity.class, false, bundle);

                }
            }
        });

        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });

        allChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItems();
            }
        });

    }

    /**
     * The branch depends on isSelectAll before it is flipped at the end. Selecting sets index to
     * the list size and clearing sets it to 0, so the button text matches; for example, 5 rows
     * gives "删除(5)".
     */
    private void selectAllMain() {
        if (!isSelectAll) {
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(true);
            }
            index = downList.size();
            delete.setEnabled(true);
            allChoose.setText("取消全选");
        } else {
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            delete.setEnabled(false);
            allChoose.setText("全选");
        }
        isSelectAll = !isSelectAll;
        downVideoAdapter.notifyItemRangeChanged(0, downList.size());
        setBtnBackground(index);
    }

    /**
     * Asks for confirmation and only then deletes. The dialog's tip text reports the current
     * index, so with 2 rows selected it asks about 2 videos.
     */
    private void deleteItems() {
        //选中的数量为0点击时
        if (index == 0) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBottom.setVisibility(View.GONE);
                commonDialog.dismiss();
                // Each selected row's database record is removed first, then the file stored at
                // its video path.
                for (VideoDown UserFilmList: downList) {
                    if (UserFilmList.getIsSelect()) {
                        // 从数据库中删除
                        DbDownUtil.getInstance().deleteDowninfo(UserFilmList);
                        // 从文件中删除
                        DeleteFileUtil.getInsatance().delete(UserFilmList.getVideopath());
                    }
                }
                // Returns to non-edit mode and sets index back to 0, matching the state that
                // updataEditMode starts from.
                tvBarRight.setText(getResources().getString(R.string.edit));
                mEditMode = MYLIVE_MODE_CHECK;
                downVideoAdapter.setEditMode(MYLIVE_MODE_CHECK);
                index = 0;
                Toasty.info(mthis, "删除成功！").show();
                 // Posts an update keyed "down_num" so subscribers can refresh the download count
                 // they display.
                 EventBus.getDefault().post(new UpdatePersonalInfoEvent("down_num"));
                // The list is read again from the database rather than edited in place, so it
                // holds only the records that remain.
                downList = DbDownUtil.getInstance().queryDownAll();
                if (downList.size() == 0) {
                    emptyLl.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                } else {
                    downVideoAdapter.setNewData(downList);
                }
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText("您确定要删除这" + index + "个视频吗？");
    }

    /**
     * Toggles between edit and non-edit mode. Entering edit mode slides the bottom bar up from 100
     * px below its position (translationY 100 to 0 over 300 ms). Leaving slides it down to 150 px
     * and keeps it VISIBLE, and also clears every row's select flag, index and isSelectAll, so a
     * later edit session starts with nothing selected.
     */
    private void updataEditMode() {
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        editorStatus = !editorStatus;
        llBottom.setVisibility(View.VISIBLE);
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvBarRight.setText(getResources().getString(R.string.cancel));
            // The hardware layer lasts only for the animation; onAnimationEnd drops it back to
            // LAYER_TYPE_NONE.
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 100, 0).setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();//开始动画
        } else {
            tvBarRight.setText(getResources().getString(R.string.edit));
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 0, 150).setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();//开始动画
            for (int i = 0, j = downList.size(); i < j; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            isSelectAll = false;
            allChoose.setText("全选");
        }

        // The button state and the adapter's mode are refreshed in both directions.
        setBtnBackground(index);
        downVideoAdapter.setEditMode(mEditMode);
    }


    /**
     * 底部按钮样式更新
     */
    private void setBtnBackground(int select_num) {
        // A count of 0 disables the button and shows the plain delete text in view_color. Any
        // other count enables it in red with the count, for example "删除(2)".
        if (select_num == 0) {
            delete.setEnabled(false);
            delete.setText(getResources().getString(R.string.delete));
            delete.setTextColor(getResources().getColor(R.color.view_color));
            editorStatus = true;
        } else {
            delete.setEnabled(true);
            String delete_num = "删除(" + String.valueOf(select_num) + ")";
            delete.setText(delete_num);
            delete.setTextColor(getResources().getColor(R.color.red));
        }
    }


    //优先处理返回键的问题
    @Override
    public void onBackPressed() {
        // If the player reports that it left a full-screen window, the back press is consumed and
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window through
        // MyDownloadVideoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Only the "isFullscreen" flag is handled, and its object is cast to boolean. In full screen
     * the bar stops fitting system windows; otherwise it fits them again. The colours and dark
     * font are the same in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.flag.equals("isFullscreen")) {
            boolean isFullscreen = (boolean) event.object;
            if (isFullscreen) {
                mImmersionBar.fitsSystemWindows(false, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }
        }
    }

}

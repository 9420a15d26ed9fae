/*
 * Hosts a two-tab picker, videos then photos, whose fragments report each selection back through
 * the OnSelectorListener callbacks. Each callback rebuilds mTCVideoFileInfoList from scratch and
 * sets flag to record which kind was reported last, so only the latest tab's selection is kept.
 * The finish button then switches on flag: one video of at least 5 * 1000 duration goes to the
 * cutter action, two or more videos go to the joiner, and two or more photos go to the
 * picture-join action, each by implicit intent before this activity finishes. MyPagerAdapter keeps
 * the fragment fields pointing at the instances the pager actually shows.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class UpdateActivity extends TCBaseActivity implements OnSelectorListener {
    private ImageView ivUpdateBack;
    private MagicIndicator magicUpdate;
    private ViewPager vpUpdate;
    private TextView textFinish;
    private List<Fragment> mFragments;
    /**
     * CHANNELS is a static field, so it is already set when this instance initializer runs. The
     * indicator takes its tab count from this list, while the pager takes its page count from
     * mFragments, so the two must stay the same length.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;
    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;
    private static final String[] CHANNELS = new String[]{"视频", "照片"};
    /**
     * 0 means nothing is selected, 1 means the last callback reported videos, and 2 means photos.
     * Only the callbacks change it, and the finish click switches on it.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // The indicator built in initView reads videoFragment and photoFragment only inside its
        // click handlers, and initData fills both fields before any tap can happen.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ivUpdateBack = (ImageView) findViewById(R.id.iv_update_back);
        magicUpdate = (MagicIndicator) findViewById(R.id.magic_update);
        vpUpdate = (ViewPager) findViewById(R.id.vp_update);
        textFinish = (TextView) findViewById(R.id.text_finish);
        initMagicIndicator();
    }

    private void initListener() {
        ivUpdateBack.setOnClickListener(v -> finish());
        textFinish.setOnClickListener(v -> {
            switch (flag) {
                case 1:
                    // A single selected video is sent to the cutter, and two or more go to the
                    // joiner.
                    if (mTCVideoFileInfoList.size() < 2) {
                        TCVideoFileInfo tcVideoFileInfo = mTCVideoFileInfoList.get(0);
                        // The threshold is 5 * 1000. A duration of 4200 is below it, so it only
                        // shows a toast and leaves the activity open, while 5000 or more
                        // continues.
                        if (tcVideoFileInfo.getDuration() < 5 * 1000) {
                            ToastUtils.showShort("视频时长过短，请选择至少5秒的视频！");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.tencent.liteav.evvivex.videocutter");
                        intent.putExtra("key_video_editer_path", tcVideoFileInfo.getFilePath());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.tencent.liteav.evvivex.videojoiner");
                        // The whole info list, with names, durations and paths, is handed over
                        // under the multi_video key.
                        intent.putExtra("multi_video", mTCVideoFileInfoList);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 2:
                    // A photo movie needs at least two pictures; with only one, a toast is shown
                    // and nothing is launched.
                    if (mTCVideoFileInfoList.size() < 2) {
                        Toast.makeText(this, "请选择多个图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<String> picList = new ArrayList<>();
                    // Every path is checked on disk before launch. The first missing file stops
                    // the loop with a dialog, so a partial list is never sent, and paths keep the
                    // order in which the fragment reported them.
                    for (TCVideoFileInfo info : mTCVideoFileInfoList) {
                        String filePath = info.getFilePath();
                        File file = new File(filePath);
                        if (!file.exists()) {
                            showErrorDialog("选择的文件不存在");
                            return;
                        }
                        picList.add(filePath);
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.tencent.liteav.evvivex.picturejoin");
                    intent.putStringArrayListExtra("pic_list", picList);
                    startActivity(intent);
                    finish();
                    break;
            }
        });
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mTCVideoFileInfoList = new ArrayList<>();
        videoFragment = new VideoFragment();
        photoFragment = new PhotoFragment();
        mFragments.add(videoFragment);
        mFragments.add(photoFragment);
        // The adapter reads mFragments, so both fragments must be in the list before it is set.
        // The listener is then attached to these new instances, and instantiateItem re-attaches it
        // if the pager supplies different ones.
        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        videoFragment.setSelectorListener(this);
        photoFragment.setSelectorListener(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        //占满父容器，使标题均分剩余容器宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#161A1A"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpUpdate.setCurrentItem(index);
                        // Tapping the video tab (index 0) calls initPhotoCheck on the photo
                        // fragment, and tapping the photo tab calls initVideoCheck on the video
                        // fragment, so each tap acts on the other tab's fragment. Swiping between
                        // pages does not run these calls.
                        switch (index) {
                            case 0:
                                photoFragment.initPhotoCheck();
                                break;
                            case 1:
                                videoFragment.initVideoCheck();
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#01d0c5"));
                return indicator;
            }
        });
        magicUpdate.setNavigator(commonNavigator);
        // Binding makes the indicator follow vpUpdate's scrolling and page selection; this happens
        // before initData sets the adapter.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);
    }

    @Override
    public void onVideoCallBack(ArrayList<VideoFile> selectedPhotos, int count) {
        // A count of zero hides the finish button and resets flag. Any other count shows the
        // button with the count in its label, for example 3 gives a label ending in (3).
        if (count == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("下一步({0})", count));
        }
        // The shared list is rebuilt from the reported selection each time, replacing whatever the
        // photo tab reported last.
        mTCVideoFileInfoList.clear();
        for (VideoFile videoFile : selectedPhotos) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(videoFile.getName());
            fileInfo.setDuration(videoFile.getDuration());
            fileInfo.setFilePath(videoFile.getPath());
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> selectedPhotos, int count) {
        if (count == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("生成照片电影({0})", count));
        }
        // The same rebuild as for videos, replacing any video entries. Photo entries get file type
        // 1 and no duration.
        mTCVideoFileInfoList.clear();
        for (ImageFile photo : selectedPhotos) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(photo.getName());
            fileInfo.setFilePath(photo.getPath());
            fileInfo.setFileType(1);
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    private void showErrorDialog(String msg) {
        // The dialog is not cancelable, so it can only be dismissed with the positive button,
        // whose null listener just lets it close.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", null);
        builder.show();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is looked up by position, so CHANNELS must have an entry for every page in
            // mFragments.
            return CHANNELS[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * After the activity is recreated, FragmentPagerAdapter returns fragments restored by the
         * FragmentManager instead of calling getItem. So this replaces the list entry and the
         * matching field with the instance actually shown and sets the listener on it; without
         * this, the fields would point at instances that are not on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (fragment instanceof VideoFragment) {
                videoFragment = (VideoFragment) fragment;
                videoFragment.setSelectorListener(UpdateActivity.this);
            } else if (fragment instanceof PhotoFragment) {
                photoFragment = (PhotoFragment) fragment;
                photoFragment.setSelectorListener(UpdateActivity.this);
            }
            return fragment;
        }

    }
}

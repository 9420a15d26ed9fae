/*
 * Shows the channel list stored under the "tabDict" property as a three-column grid and reports
 * the tapped channel to other screens. parseInt stores the "flag" extra, and getgetFilmChannel
 * parses the stored JSON into channelResponses. Unless flag is "editvideo", it then prepends an
 * entry with id "0" named "全部" and hands the list to the adapter. A tap posts a ChannelChooseEvent
 * carrying the chosen FilmChannelResponse on the default EventBus and finishes the activity.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.FilmChannelResponse;
import com.evvivex.tv.event.ChannelChooseEvent;
import com.evvivex.tv.ui.adapter.ChannelVideoAdapter;
import com.evvivex.tv.utils.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:视频频道
 */
public class VideoChannelActivity extends BaseActivity {

    @BindView(R.id.rlv_videoChannel)
    RecyclerView rlvVideoChannel;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ChannelVideoAdapter videoAdapter;
    private List<FilmChannelResponse> channelResponses;
    private String flag;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // A missing "flag" extra leaves this null, which TextUtils.equals treats as not equal to
        // "editvideo", so the "全部" entry is added.
        flag = bundle.getString("flag");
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
    public void initView() {
        setUpBackToolbar(getResources().getString(R.string.choosechannl));
        //初始化频道
        rlvVideoChannel.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with whatever channelResponses holds at this moment;
        // getgetFilmChannel later supplies the parsed list through setNewData.
        videoAdapter = new ChannelVideoAdapter(this, R.layout.item_video_channel, channelResponses);
        rlvVideoChannel.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list passed to setNewData. With five stored channels
                // and no editvideo flag, position 0 is the "全部" entry and positions 1 to 5 are the
                // stored channels.
                EventBus.getDefault().post(new ChannelChooseEvent(channelResponses.get(position)));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getgetFilmChannel();
    }


    private void getgetFilmChannel() {
        String localTabDict = MyApplication.getInstance().getProperty("tabDict");
        channelResponses = GsonUtils.getInsatance().jsonToList(localTabDict, FilmChannelResponse.class);
        //编辑视频时不添加“全部”选项
        if (!TextUtils.equals(flag, "editvideo")) {
            FilmChannelResponse global = new FilmChannelResponse();
            global.setId("0");
            global.setName("全部");
            channelResponses.add(0, global);
        }
        videoAdapter.setNewData(channelResponses);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_channel;
    }
}

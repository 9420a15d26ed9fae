/*
 * Shows a bottom popup that lists report reasons and sends one report for the reason the user
 * taps. Each constructor fills in the target ids and uses the given reasons when the list is
 * non-empty, or otherwise fetches them from the server; only then does setUI install the adapter
 * and the cancel action. Network subscriptions are collected in one CompositeDisposable that
 * dismiss disposes, and the dismiss listener restores the host window's alpha to 1. The Context
 * passed in must be an Activity, because both the window dimming and the network observers cast
 * it.
 */
package com.evvivex.tv.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportViewDialog extends PopupWindow {

    /**
     * Root of the inflated report layout; it is also the popup's content view and supplies the
     * context for the adapter's inflater.
     */
    private View view;
    private Context mContext;

    LinearLayout ll_report;
    TextView btn_reportcancle;
    LinearLayout pop_layout;
    ListView listView;
    ReportAdapter adapter;
    public static final int MY_UPLOADVIDEO = 1;
    public static final int VIDEODETAIL = 2;
    public static final int VIDEOLIST = 3;
    public static final int NOCALLBACK = 4;
    /**
     * Both ids default to empty strings. The third constructor never sets to_uid, so its reports
     * send an empty to_uid.
     */
    private String targetId = "";
    private String to_uid = "";
    private VideoInfo videoInfo;

    /**
     * Either supplied by the caller or replaced by the server response in reportList; the adapter
     * reads it directly on every call.
     */
    private List<ReportList> reportLists;
    /**
     * Created lazily by addCompositeDisposable and set back to null by cancelCompositeDisposable.
     */
    private CompositeDisposable mDisposables;
    /**
     * Sent unchanged as target_type with every report.
     */
    private String type;

    public ReportViewDialog(Context mContext, VideoInfo videoInfo, List<ReportList> reportLists, String type) {
        super();
        this.reportLists=reportLists;
        this.videoInfo=videoInfo;
        this.type=type;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_report, null);
        this.mContext = mContext;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = view.findViewById(R.id.ll_list);
        pop_layout = view.findViewById(R.id.pop_layout);

        // A null or empty list triggers a fetch, and setUI then runs from the success callback.
        // Until that callback arrives, the list has no adapter and the cancel button has no click
        // action.
        if(reportLists!=null){
            if(reportLists.size()>0){
                setUI();
            }else{
                reportList();
            }
        }else{
            reportList();
        }

        // Report ids for a video: the video's id is the target, and its owner's user id is the
        // recipient.
        targetId=videoInfo.getId();
        to_uid=videoInfo.getUser_id();

        // Unlike the other two constructors, this one does not dim the window when built, although
        // its dismiss listener still sets alpha back to 1.
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击控件外部销毁
                int height = view.findViewById(R.id.pop_layout).getTop();
                // A touch released on the root view above pop_layout's top edge, for example at y
                // 120 against a top of 300, dismisses the popup. Returning true consumes every
                // touch the root receives.
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // A click on the panel container itself also closes the popup.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(view);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        // The color literal has zero alpha bits, so this background draws nothing visible.
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Runs after any dismissal, including the overridden dismiss, and undoes the 0.8 alpha
        // applied by the other constructors.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public ReportViewDialog(Context mContext, String to_uid, List<ReportList> reportLists, String type) {
        super();
        this.to_uid=to_uid;
        this.reportLists=reportLists;
        this.type=type;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_report, null);
        this.mContext = mContext;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = view.findViewById(R.id.ll_list);
        pop_layout = view.findViewById(R.id.pop_layout);
        if(reportLists!=null){
            if(reportLists.size()>0){
                setUI();
            }else{
                reportList();
            }
        }else{
            reportList();
        }

        // For a user report, the reported user is both the target and the recipient.
        targetId=to_uid;

        // Makes the whole host Activity window 80% opaque while the popup is open; the dismiss
        // listener below restores it.
        setBackgroundAlpha(0.8f);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击控件外部销毁
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(view);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public ReportViewDialog(Context mContext, List<ReportList> reportLists, String targetId, String type) {
        super();
        this.reportLists=reportLists;
        this.type=type;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.view_report, null);
        this.mContext=mContext;
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        btn_reportcancle = (TextView) view.findViewById(R.id.btn_reportcancle);
        listView = view.findViewById(R.id.ll_list);
        pop_layout = view.findViewById(R.id.pop_layout);

        if(reportLists!=null){
            if(reportLists.size()>0){
                setUI();
            }else{
                reportList();
            }
        }else{
            reportList();
        }

        // Only the target id is known here, so to_uid keeps its empty default.
        this.targetId=targetId;
        setBackgroundAlpha(0.8f);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xffffff));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击控件外部销毁
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(view);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Binds the current reportLists to the list view and makes the cancel button close the popup.
     * It is called only after reportLists has been supplied or fetched.
     */
    private void setUI(){
        adapter = new ReportAdapter();
        listView.setAdapter(adapter);
        btn_reportcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    /**
     * 设置窗口透明度
     *
     * @param alpha
     *            0.0-1.0
     */
    public void setBackgroundAlpha(float alpha) {
        // Throws ClassCastException when mContext is not an Activity. The alpha applies to the
        // host window as a whole, not just to the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * Reads reportLists on every call, so the rows follow whatever list that field holds when the
     * ListView asks.
     */
    public class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reportLists.size();
        }

        @Override
        public Object getItem(int position) {
            return reportLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by position only.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and the recycled convertView passed in is not
            // reused.
            convertView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_text, null);
            // 设置文本
            ( (TextView) convertView.findViewById(R.id.tv_title)).setText(reportLists.get(position).getName());
            // position is final so that each row's listener reports the reason at its own index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends one report for the tapped reason with this popup's target ids.
                    // Dismissed first: dismiss disposes the requests in flight, the report included.
                    dismiss();
                    report(reportLists.get(position).getId(),to_uid,targetId,type,"");
                }
            });
            return convertView;
        }
    }

    //获取举报列表
    public void reportList(){
        // No request parameters are passed. On success the fetched list replaces reportLists and
        // setUI installs the adapter, while errors are ignored and leave the list without rows.
        AppApiService.getInstance().reportList(null,new NetObserver<BaseResponse<List<ReportList>>>((Activity) mContext,false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription lets dismiss cancel the fetch if the popup closes
                // first.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> baseResponse) {
                reportLists=baseResponse.getData();
                setUI();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //添加举报
    public void report(String fk_id,String to_uid, String target_id, String target_type, String content) {
        // Example from a row tap in the video constructor: id is the reason's id, to_uid is the
        // video owner, target_id is the video id, target_type is the caller's type string and
        // content is empty.
        Map<String, Object> params = new HashMap<>();
        params.put("id",fk_id);
        params.put("to_uid", to_uid);
        params.put("target_id", target_id);
        params.put("target_type",target_type);
        params.put("content",content);
        AppApiService.getInstance().report(params, new NetObserver<BaseResponse>((Activity) mContext,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The server's message text is shown as the confirmation toast.
                Toasty.info(mContext, baseResponse.getMsg()).show();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void dismiss() {
        // The popup closes before the subscriptions are disposed, and super.dismiss also fires the
        // dismiss listener that restores alpha.
        super.dismiss();
        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // Because creation is lazy, an add after cancelCompositeDisposable starts a new container.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every held subscription, and nulling the field lets the next add
            // start over.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}

/*
 * Shows a bottom-anchored dialog where the user writes a comment or a reply on a video, optionally
 * with emoji and @-mentioned friends, and posts it to the server. The fragment arguments read in
 * onCreateView set the video, the parent comment, the list position and any preselected mentions.
 * Friends chosen later in AtFriendActivity come back as DialogEvent posts on the EventBus. They
 * are appended to the same comma-separated id list the arguments started. Publishing sends the
 * text, reply id and that id list through AppApiService. On success the dialog clears its input,
 * announces a top-level comment or a reply through EventBus events and the AddCommentSuccess
 * listener, then dismisses.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.AddComment;
import com.evvivex.tv.event.AddCommendEvent;
import com.evvivex.tv.event.AddSubCommentEvent;
import com.evvivex.tv.event.DialogEvent;
import com.evvivex.tv.listener.AddCommentSuccess;
import com.evvivex.tv.listener.SoftKeyBoardListener;
import com.evvivex.tv.ui.activity.AtFriendActivity;
import com.evvivex.tv.utils.Toasty;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 回复评论弹窗
 */
public class AddCommentDialogFragment extends BaseDialogFragment {
    ValueAnimator objectAnimator;
    Window window;
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    Unbinder unbinder;
    private View rootView;
    int screen_height = 0, screen_width = 0;
    private SoftKeyBoardListener softKeyBoardListener;
    private String video_id;  //本条视频ID
    private String content = "";  // 评论内容
    /**
     * Parent comment id; "0" marks a top-level comment, and submitComment also turns a null value
     * into "0" before choosing which success branch to run.
     */
    private String reply_id = "0";  //父评论
    private String reply_name = "";  //回复人名字
    private LinearLayoutManager layoutManager;
    /**
     * Any non-empty value opens the dialog with the emoji panel already showing and the face icon
     * in its selected state.
     */
    private String flag = "";  //点击了哪个控件标志
    private int mPosition; //视频列表中对应的position
    private AppConfig instance;
    private AddCommentSuccess listener;
    /**
     * Only the value 1 makes a successful reply also post AddSubCommentEvent; dismiss resets it to
     * 0.
     */
    private int mHasChild = 0; //是否需要回传更新回复数量信息
    /**
     * Comma-separated user ids of every mentioned friend, sent as "friends"; mentioning ids 12 and
     * then 34 gives "12,34", and a post with no mentions sends an empty string.
     */
    private StringBuilder stringBuilder;
    private ArrayList<UserModel> userModels = null;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;

    /**
     * After a successful post, the dialog dismisses itself only inside the branch that calls this
     * listener, so the listener decides whether the success path closes the dialog.
     */
    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        rootView = inflate;
        unbinder = ButterKnife.bind(this, rootView);
        // Registration has to be in place before AtFriendActivity posts its DialogEvent; it lasts
        // until onDestroy.
        EventBus.getDefault().register(this);
        ArrayList<UserModel> moreData = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);
        // Wires the rich text field so that typing @ calls notifyAt, which opens the friend picker
        // tagged "atnotify"; mentioned names are drawn in the given colour.
        new RichEditBuilder().setEditText(edit_publishContent).setUserModels(moreData).setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {

                    }
                })
                .builder();
        // getArguments() must be non-null here; a missing "reply_id" leaves null, which
        // submitComment later replaces with "0".
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");
        reply_id = getArguments().getString("reply_id");
        reply_name = getArguments().getString("reply_name");
        flag = getArguments().getString("flag");
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");

        // With a reply target, the hint reads "reply @name:" so the user sees whom they are
        // answering.
        if (reply_name != null) {
            edit_publishContent.setHint("回复@" + reply_name + ":");
        }
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        // Preselected mentions are inserted into the text and their ids start the friends list, so
        // later picks append after them.
        if (userModels != null && userModels.size() > 0) {
            for (int i = 0; i < userModels.size(); i++) {
                edit_publishContent.resolveAtResult(userModels.get(i));
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(userModels.get(i).getUser_id());
            }
        }
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so this is where it is placed at the bottom, given full
        // width and a transparent background.
        window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog window interact with the input method so
        // the keyboard can open over it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //让对话框的软键盘弹出来
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        // setSoftInputMode replaces the whole mode, so when the emoji panel starts visible the
        // always-visible keyboard request is dropped in favour of ADJUST_RESIZE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the field switches from the emoji panel back to the keyboard and resets the face
        // icon.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        if (dialogEvent != null) {
            ArrayList<UserModel> userModels = dialogEvent.getNameList();
            String tag = dialogEvent.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < userModels.size(); i++) {
                    edit_publishContent.resolveAtResultByEnterAt(userModels.get(i));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int i = 0; i < userModels.size(); i++) {
                    edit_publishContent.resolveAtResult(userModels.get(i));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                }
            }
        }
    }

    public void showDialog(FragmentManager manager) {
        FragmentTransaction beginTransaction = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(getTag());
        if (prev != null) {
            beginTransaction.remove(prev);
        }
        beginTransaction.addToBackStack(null);
        show(manager, getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                //请求面板，并隐藏软键盘
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The @ button opens the friend picker tagged "clickat"; the chosen users return
            // through onEvent.
            case R.id.iv_refre:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // Uses getRealText rather than the displayed text to decide if anything was
                // written; an empty result shows a "comment cannot be empty" toast and nothing is
                // sent.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    Toasty.info(getActivity(), "评论内容不能为空").show();
                }
                break;
        }
    }

    //显示键盘
    private void showKeyboard(Activity activity, View view) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flag is cleared on every dismiss, so a reused instance posts AddSubCommentEvent only
        // if hasChild is read again.
        mHasChild = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the request from the current fields, posts it and, on success, sends the result to
     * listeners by comparing reply_id with "0".
     */
    private void submitComment() {
        //开始提交评论
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("content", content);
        if (reply_id == null) {
            reply_id = "0";
        }
        map.put("reply_id", reply_id);
        map.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(map, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base dialog's disposable container, so the request
                // can be cancelled with the fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                // Clears the text and the mention ids so any later post from this instance starts
                // empty.
                edit_publishContent.setText("");
                stringBuilder = new StringBuilder();
                edit_publishContent.setFocusable(false);
                // A top-level comment posts AddCommendEvent with the list position, so the
                // matching video row can update its count. It reports "addcommentsuccess"; a reply
                // reports "addsubcommentsuccess".
                if (reply_id.equals("0")) {
                    EventBus.getDefault().post(new AddCommendEvent(mPosition, response.getData()));
                    if (listener != null) {
                        listener.addCommentSuccess("addcommentsuccess", response.getData().getNow_comment_data(), response.getData().getVideo_comment_count());
                        AddCommentDialogFragment.this.dismiss();
                    }
                } else {
                    if (mHasChild == 1) {
                        EventBus.getDefault().post(new AddSubCommentEvent(response.getData()));
                    }
                    if (listener != null) {
                        listener.addCommentSuccess("addsubcommentsuccess", response.getData().getNow_comment_data(), response.getData().getVideo_comment_count());
                        AddCommentDialogFragment.this.dismiss();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any failure just shows a "send failed" toast; the typed text and mentions are
                // kept so the user can retry.
                Toasty.info(AddCommentDialogFragment.this.getActivity(), "发送失败").show();
            }
        });
    }

}

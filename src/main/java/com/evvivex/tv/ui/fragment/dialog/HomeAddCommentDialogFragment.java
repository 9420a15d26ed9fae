/*
 * Shows a bottom-anchored dialog for writing a comment or a reply on a video, with an emoji panel
 * and @-mentions of friends. onCreateView reads the arguments and inserts any preselected
 * mentions. It also starts building stringBuilder, a comma-separated list of mentioned user ids.
 * onEvent adds more mentions when a DialogEvent arrives tagged atnotify or clickat, the tags this
 * dialog passes to AtFriendActivity. Publishing sends video_id, the text, reply_id and that id
 * list through AppApiService. On success the result goes to the AddCommentSuccess listener, and
 * replies under a comment with children are also posted as an AddSubCommentEvent.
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

public class HomeAddCommentDialogFragment extends BaseDialogFragment {
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    ValueAnimator objectAnimator;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    Unbinder unbinder;

    private View rootView;

    Window window;
    private SoftKeyBoardListener softKeyBoardListener;
    int screen_height = 0;
    int screen_width = 0;
    private String video_id, flag;
    private AppConfig instance;
    private LinearLayoutManager layoutManager;
    private String content ="";
    /**
     * reply_id "0" marks a top-level comment and any other value replies to that comment id; both
     * fields are overwritten from the arguments in onCreateView.
     */
    private String reply_id = "0",reply_name = "";
    /**
     * Holds the mentioned ids in order of picking, e.g. picks 12 then 7 give "12,7"; picking the
     * same friend twice appends its id twice, and the list is replaced by an empty builder after a
     * successful post.
     */
    private StringBuilder stringBuilder;
    private ArrayList<UserModel> userModels;
    private AddCommentSuccess  listener;
    /**
     * mHasChild is 1 when the comment being replied to already has children, which is the only
     * case that posts AddSubCommentEvent.
     */
    private int mHasChild,mPosition;



    /**
     * The dialog dismisses itself after a successful post only when a listener has been set here.
     */
    public void setListener(AddCommentSuccess listener){
        this.listener = listener;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Subscribes so onEvent receives mentions picked in AtFriendActivity; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Starts the rich editor with no known users; mentions are added later through
        // resolveAtResult and resolveAtResultByEnterAt.
        ArrayList<UserModel> list = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);

        //@用户设置
        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(list)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    // Typing @ opens the friend picker tagged atnotify, so its result lands in the
                    // onEvent branch that inserts through resolveAtResultByEnterAt.
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from","second_dialog");
                        intent.putExtra("tag","atnotify");
                        getActivity().startActivity(intent);

                    }

                    @Override
                    public void notifyTopic() {

                    }
                })
                .builder();



        // Arguments are read without a null check, so the dialog must be created with a Bundle;
        // missing int keys read as 0 and missing strings as null.
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");//视频ID
        // A null reply_id here is turned into "0" in submitComment, making the post a top-level
        // comment.
        reply_id = getArguments().getString("reply_id");//回复评论id
        reply_name = getArguments().getString("reply_name");//回复@的名字
        flag = getArguments().getString("flag");//是否需要展示表情
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");

        // For reply_name "Ann" the hint reads 回复@Ann: and without a name the layout's own hint
        // stays.
        if (reply_name != null){
            edit_publishContent.setHint("回复@"+ reply_name + ":");
        }

        stringBuilder = new StringBuilder();



        // Any non-empty flag opens the emoji panel at start with the selected face icon, which
        // onStart then pairs with adjust-resize input mode.
        if (!TextUtils.isEmpty(flag)){
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        }else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }

        // Preselected users become mentions in the editor and their ids are appended, e.g. users 3
        // and 9 give "3,9".
        if (userModels!= null && userModels.size()>0){
            for(int i=0;i<userModels.size();i++){
                edit_publishContent.resolveAtResult(userModels.get(i));
                // comma-separated user ids of the mentioned friends
                if (stringBuilder.length()>0){
                    stringBuilder.append(",");
                }
                stringBuilder.append(userModels.get(i).getUser_id());
            }
        }



        return rootView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Docks the dialog window at the bottom at full width over a transparent background.
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.
                MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's edit field interact with the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // setSoftInputMode replaces the whole mode, so with the emoji panel open the
        // always-visible keyboard request is dropped and only adjust-resize applies.
        if (emojiLayout.getVisibility()==View.VISIBLE){
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Tapping the text field closes the emoji panel and brings the keyboard back, the reverse
        // of the face button.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });

    }

    /**
     * Both tags append the picked ids the same way and differ only in how the editor inserts the
     * mention; other tags are ignored, and nameList must be non-null for the two handled tags.
     */
    @Subscribe
    public void onEvent(DialogEvent event) {
        if (event != null){
            ArrayList<UserModel> nameList = event.getNameList();
            String tag = event.getTag();
            if (TextUtils.equals(tag,"atnotify")){
                for (int i=0;i<nameList.size();i++){
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    if (stringBuilder.length()>0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }else if (TextUtils.equals(tag,"clickat")){
                for (int i=0;i<nameList.size();i++){
                    edit_publishContent.resolveAtResult(nameList.get(i));
                    if (stringBuilder.length()>0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }
        }
    }

    /**
     * Shows this dialog through the overridden show, under the fragment's current tag.
     */
    public void showDialog(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(getTag());
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(manager, getTag());
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so showing after the host has saved its
     * state does not throw; such a show is not kept if that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }



    /**
     * Unbinding nulls the bound view fields and detaches their click listeners; the null check
     * covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * The face button always hides the keyboard first, then either closes the panel and reopens
     * the keyboard or opens the panel with the keyboard hidden.
     */
    @OnClick({R.id.iv_face, R.id.text_publish,R.id.iv_refre})
    public  void onViewClicked(View view)  {
        switch (view.getId()) {
            case R.id.iv_face:
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility()== View.VISIBLE){
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                }else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            // This picker is tagged clickat, so its result is inserted through resolveAtResult in
            // onEvent.
            case R.id.iv_refre:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from","second_dialog");
                intent.putExtra("tag","clickat");
                getActivity().startActivity(intent);
                break;
            // Empty real text shows a "comment cannot be empty" toast and sends nothing.
            case R.id.text_publish:
                String s = edit_publishContent.getRealText();
                if (s.length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    Toasty.info(getActivity(), "评论内容不能为空").show();
                }
                break;
        }
    }


    private void showKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests the keyboard with no implicit or forced option.
        inputMethodManager.showSoftInput(view, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears mHasChild so a stale value cannot trigger AddSubCommentEvent after dismissal.
        mHasChild = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Builds the request from the fields, so content and stringBuilder must already hold the text
     * and mentions when it runs.
     */
    private void submitComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        if (reply_id == null) {
            reply_id = "0";
        }
        params.put("reply_id", reply_id);
        // With no mentions the friends parameter is an empty string.
        params.put("friends",stringBuilder.toString());
        AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                HomeAddCommentDialogFragment.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                // Clearing the text and id list keeps a later send from repeating this comment's
                // mentions.
                edit_publishContent.setText("");
                stringBuilder = new StringBuilder();
                edit_publishContent.setFocusable(false);
                // Top-level comments report "addcommentsuccess" and replies report
                // "addsubcommentsuccess"; both pass the new comment data and the video's updated
                // comment count.
                if (reply_id.equals("0")) {
                    if (listener != null){
                        listener.addCommentSuccess("addcommentsuccess",response.getData().getNow_comment_data(),response.getData().getVideo_comment_count());
                        HomeAddCommentDialogFragment.this.dismiss();
                    }
                } else {
                    if (mHasChild == 1){
                        EventBus.getDefault().post(new AddSubCommentEvent(response.getData()));
                    }

                    if (listener != null){
                        listener.addCommentSuccess("addsubcommentsuccess",response.getData().getNow_comment_data(),response.getData().getVideo_comment_count());
                        HomeAddCommentDialogFragment.this.dismiss();
                    }
                }
            }

            // On failure only a "send failed" toast appears; text and mentions are kept so the
            // user can send again.
            @Override
            public void onError(int errorCode, String msg) {
                Toasty.info(getActivity(), "发送失败").show();
            }

        });
    }

}

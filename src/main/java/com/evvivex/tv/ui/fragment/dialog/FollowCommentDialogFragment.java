/*
 * Provides a bottom comment composer for a video, with emoji input and user mentions. onCreateView
 * binds the views, registers on EventBus and sets up the rich edit text. Typing @ or pressing the
 * mention button opens AtFriendActivity, and the chosen users come back as a DialogEvent; they are
 * inserted into the text and their ids collected in stringBuilder. Publishing sends video_id, the
 * text and the comma-joined ids. On success it posts an AddCommendEvent with the list position and
 * clears the state. The EventBus registration made in onCreateView is undone in onDestroy.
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
import com.evvivex.tv.event.DialogEvent;
import com.evvivex.tv.listener.AddCommentSuccess;
import com.evvivex.tv.ui.activity.AtFriendActivity;
import com.evvivex.tv.utils.Toasty;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.text_publish)
    TextView textPublish;
    Unbinder unbinder;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    /**
     * Holds the getRealText value captured when publish is tapped; submitComment reads it.
     */
    private String content = "";
    private String video_id;
    private String flag = "";
    /**
     * Comma-separated ids of the mentioned users, filled by onEvent. It is created in onCreateView
     * and replaced with an empty builder after a successful submit.
     */
    private StringBuilder stringBuilder;
    private AddCommentSuccess mAddCommentSuccess;
    private View rootView;
    /**
     * List position read from the arguments and passed back unchanged in AddCommendEvent.
     */
    private int mPosition;
    ValueAnimator objectAnimator;
    Window window;

    public FollowCommentDialogFragment() {

    }

    public void setAddCommentSuccess(AddCommentSuccess addCommentSuccess) {
        mAddCommentSuccess = addCommentSuccess;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Mention results arrive only as DialogEvent posts, so the fragment must be registered
        // before AtFriendActivity can be opened.
        EventBus.getDefault().register(this);
        //用于存储at用户的实体类
        List<UserModel> userModels = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);
        new RichEditBuilder()
            .setEditText(edit_publishContent)//设置输入框
            .setUserModels(userModels)//设置用户的信息
            .setColorAtUser("#01D0C5")//@出来的用户的显示校色
            .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                @Override
                public void notifyAt() {
                    // The tag extra atnotify comes back in the DialogEvent and selects the onEvent
                    // branch for mentions typed with @.
                    Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                    intent.putExtra("from", "second_dialog");
                    intent.putExtra("tag", "atnotify");
                    getActivity().startActivity(intent);
                }
    
                @Override
                public void notifyTopic() {
        
                }
            })
            .builder();//设置输入框输入@的时候跳转的监听
        // Without arguments, video_id stays null and mPosition stays 0, and both are still sent on
        // submit.
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            video_id = mBundle.getString("video_id");
            mPosition = mBundle.getInt("position");
        }
        stringBuilder = new StringBuilder();
        // A non-empty flag opens the emoji panel on creation and shows the selected face icon.
        // Otherwise only the unselected icon is set, and the panel keeps its layout visibility.
        if (!TextUtils.isEmpty(flag)) {//是否展开表情盘
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart. Here it is pinned to the bottom at full width
        // with a transparent background.
        window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window use the soft keyboard, and the edit text
        // takes focus so the keyboard opens on it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // This second setSoftInputMode call replaces the first. When the emoji panel is already
        // open, the keyboard is therefore not forced visible and the window resizes instead.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text field closes the emoji panel and brings the keyboard back, which is the
        // reverse of the face button.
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
    public void onEvent(DialogEvent event) {
        // Results tagged atnotify go through resolveAtResultByEnterAt, and results tagged clickat
        // go through resolveAtResult. In both branches each user's id is appended to
        // stringBuilder. Events with any other tag are ignored.
        if (null != event) {
            List<UserModel> nameList = event.getNameList();
            String tag = event.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    // A comma goes before every id except the first. Picking ids 5 and 8 into an
                    // empty builder gives 5,8, and a later event with id 3 extends it to 5,8,3.
                    if (stringBuilder.length() > 0) stringBuilder.append(",");
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResult(nameList.get(i));
                    if (stringBuilder.length() > 0) stringBuilder.append(",");
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }
        }
    }

    public void showDialog(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(getTag());
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        show(manager, getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment is added in its own transaction with commitAllowingStateLoss, so showing
        // after the host has saved its state does not throw IllegalStateException.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_refre, R.id.text_publish, R.id.iv_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refre:
                //需要使用这个准备一个准备进行at的activity
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // getRealText is both checked for emptiness and sent as content. An empty result
                // only shows a toast and keeps the dialog open.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    Toasty.info(getActivity(), "评论内容不能为空").show();
                }
                break;
            case R.id.iv_face:
                // Before the panel toggles, the keyboard is hidden twice: through KeyboardUtils on
                // the root view and through the emoji layout.
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                // Each press toggles the panel. An open panel closes and the keyboard comes back;
                // a closed panel opens with the selected icon while the keyboard stays hidden.
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showKeyboard(Activity activity, View view) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 ask for the keyboard without SHOW_IMPLICIT or SHOW_FORCED, and the view has to
        // hold focus for the request to take effect.
        inputManager.showSoftInput(view, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so the bus stops delivering DialogEvent to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    private void submitComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("content", content);
        // friends is the comma-joined id list, or an empty string when nobody was mentioned.
        map.put("friends", stringBuilder.toString());

        AppApiService.getInstance().submitComment(map, new NetObserver<BaseResponse<AddComment>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                FollowCommentDialogFragment.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> o) {
                // On success the text and the mention ids are cleared before dismissing, and
                // AddCommendEvent carries mPosition and the returned comment data.
                edit_publishContent.setText("");
                EventBus.getDefault().post(new AddCommendEvent(mPosition, o.getData()));
                stringBuilder = new StringBuilder();
                FollowCommentDialogFragment.this.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the text and the mention ids are kept and the dialog stays open, so
                // the same comment can be sent again.
                Toasty.info(FollowCommentDialogFragment.this.getActivity(),"发送失败").show();
            }
        });
    }


}

// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: an EditText for a post: picked users go in as
// "@name " and picked topics as "#name# " (coloured); typing @ or # asks the jump listener to open a picker; the ids of
// the users and topics still in the text are given as a list string.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    private List<UserModel> userModels = new ArrayList<>();
    private List<TopicModel> topicModels = new ArrayList<>();
    private int colorAtUser = Color.BLUE;
    private int colorTopic = Color.BLUE;
    private OnEditTextUtilJumpListener jumpListener;
    private boolean watching;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setUp(List<UserModel> users, List<TopicModel> topics, int atColor, int topicColor,
               OnEditTextUtilJumpListener listener) {
        if (users != null) {
            userModels = users;
        }
        if (topics != null) {
            topicModels = topics;
        }
        colorAtUser = atColor;
        colorTopic = topicColor;
        jumpListener = listener;
        if (!watching) {
            watching = true;
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1 && jumpListener != null) {
                        char typed = s.charAt(start);
                        if (typed == '@') {
                            jumpListener.notifyAt();
                        } else if (typed == '#') {
                            jumpListener.notifyTopic();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    colour(s);
                }
            });
        }
        colour(getText());
    }

    private void colour(Editable text) {
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(span);
        }
        String plain = text.toString();
        for (UserModel user : userModels) {
            mark(text, plain, "@" + user.getUser_name(), colorAtUser);
        }
        for (TopicModel topic : topicModels) {
            mark(text, plain, "#" + topic.getTopicName() + "#", colorTopic);
        }
    }

    private static void mark(Editable text, String plain, String part, int color) {
        for (int at = plain.indexOf(part); at >= 0; at = plain.indexOf(part, at + part.length())) {
            text.setSpan(new ForegroundColorSpan(color), at, at + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void insertAtCursor(String part) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), part);
        colour(text);
    }

    /** Drops the mark (@ or #) just typed before the cursor. */
    private void dropTyped(char mark) {
        int cursor = getSelectionStart();
        Editable text = getText();
        if (cursor > 0 && text.charAt(cursor - 1) == mark) {
            text.delete(cursor - 1, cursor);
        }
    }

    public String getRealText() {
        return getText().toString();
    }

    public void resolveAtResult(UserModel userModel) {
        if (!containsUser(userModel)) {
            userModels.add(userModel);
        }
        insertAtCursor("@" + userModel.getUser_name() + " ");
    }

    public void resolveAtResultByEnterAt(UserModel userModel) {
        dropTyped('@');
        resolveAtResult(userModel);
    }

    public void resolveTopicResult(TopicModel topicModel) {
        if (!containsTopic(topicModel)) {
            topicModels.add(topicModel);
        }
        insertAtCursor("#" + topicModel.getTopicName() + "# ");
    }

    public void resolveTopicResultByEnter(TopicModel topicModel) {
        dropTyped('#');
        resolveTopicResult(topicModel);
    }

    /** The ids of the users still mentioned, as a list, e.g. "[12, 34]". */
    public String getUserListString() {
        String plain = getText().toString();
        List<String> ids = new ArrayList<>();
        for (UserModel user : userModels) {
            if (plain.contains("@" + user.getUser_name()) && !ids.contains(user.getUser_id())) {
                ids.add(user.getUser_id());
            }
        }
        return ids.toString();
    }

    /** The ids of the topics still tagged, as a list, e.g. "[5, 8]". */
    public String getTopicListString() {
        String plain = getText().toString();
        List<String> ids = new ArrayList<>();
        for (TopicModel topic : topicModels) {
            if (plain.contains("#" + topic.getTopicName() + "#") && !ids.contains(topic.getTopicId())) {
                ids.add(topic.getTopicId());
            }
        }
        return ids.toString();
    }

    private boolean containsUser(UserModel userModel) {
        for (UserModel user : userModels) {
            if (user.getUser_id() != null && user.getUser_id().equals(userModel.getUser_id())) {
                return true;
            }
        }
        return false;
    }

    private boolean containsTopic(TopicModel topicModel) {
        for (TopicModel topic : topicModels) {
            if (topic.getTopicId() != null && topic.getTopicId().equals(topicModel.getTopicId())) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: sets up a RichEditText (its user and topic lists,
// their colours and the @ / # listener).
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {
    private RichEditText editText;
    private List<UserModel> userModels;
    private List<TopicModel> topicModels;
    private int colorAtUser = Color.BLUE;
    private int colorTopic = Color.BLUE;
    private OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    /** colour as "#RRGGBB" */
    public RichEditBuilder setColorAtUser(String colorAtUser) {
        this.colorAtUser = Color.parseColor(colorAtUser);
        return this;
    }

    public RichEditBuilder setColorTopic(String colorTopic) {
        this.colorTopic = Color.parseColor(colorTopic);
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    public void builder() {
        editText.setUp(userModels, topicModels, colorAtUser, colorTopic, listener);
    }
}

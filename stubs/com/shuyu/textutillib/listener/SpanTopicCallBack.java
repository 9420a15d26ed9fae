// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: hears a tap on a #topic# in a rich text.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClickCall(View view, TopicModel topicModel);
}

// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: hears a tap on an @user in a rich text.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

public interface SpanAtUserCallBack {
    void onClickCall(View view, UserModel userModel);
}

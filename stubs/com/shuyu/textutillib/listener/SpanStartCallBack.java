// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: hears a tap on the leading part of a rich text
// (the first RichTextBuilder.setUserLenght characters).
package com.shuyu.textutillib.listener;

import android.view.View;

public interface SpanStartCallBack {
    void onClick(View view);
}

// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: told when the user types @ or # in a RichEditText,
// to open the user or topic picker.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}

package com.evvivex.tv.listener;

/**
 * A dialog reports which action was chosen, or the text entered.
 */
public interface DialogListener {
    void onComplete(String result);
}

package com.evvivex.tv.listener;

/**
 * The soft keyboard watcher the comment dialogs keep a field of.
 */
public class SoftKeyBoardListener {
}

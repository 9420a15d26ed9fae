package com.evvivex.tv.listener;

/**
 * The PK settings dialog reports the chosen action and its settings.
 */
public interface PKDialogListener<T> {
    void onCompleteTwo(String action, T t);
}

package com.evvivex.tv.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing, so a caller overrides only the calls it needs.
 */
public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

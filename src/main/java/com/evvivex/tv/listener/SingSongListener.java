package com.evvivex.tv.listener;

import com.evvivex.tv.entity.response.MusicRespone;

/**
 * A song was picked to sing.
 */
public interface SingSongListener {
    void onSingSongItem(MusicRespone respone);
}

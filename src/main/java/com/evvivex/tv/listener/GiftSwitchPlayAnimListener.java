package com.evvivex.tv.listener;

import com.evvivex.tv.entity.response.bean.SendGiftBean;

/**
 * A gift animation ended, or could not play because the gift's resources are not on the device
 * yet.
 */
public interface GiftSwitchPlayAnimListener {
    void onComplete(int code, String msg, SendGiftBean sendGiftBean);

    void onMissingResource(int code, String msg, SendGiftBean sendGiftBean);
}

/*
 * Stand-in for Umeng Share's SHARE_MEDIA (Umeng Share is not served): the platforms the app shares to and
 * signs in with.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}

/*
 * Bullet-comment entry holding the poster's id, name and level, the message text and an avatar
 * Drawable, all in public mutable fields. The full constructor sets all five; the no-argument one
 * leaves them null.
 */
package com.evvivex.tv.entity.response.bean;

import android.graphics.drawable.Drawable;

/**
 * 描述 弹幕实体
 */
public class DanMu {
    // 用户Id
    public String userId;
    // 用户名
    public String userName;
    // 内容
    public String content;
    // 等级
    public String level;
    // 头像
    public Drawable avatarDrawable;

    public DanMu(String userId, String userName, String content, String level, Drawable avatarDrawable) {
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.level = level;
        this.avatarDrawable = avatarDrawable;
    }

    public DanMu() {
    }
}

/*
 * Stand-in for the NIM UI kit's ReminderManager (the NIM UI kit is not served): it keeps the unread count
 * of the sessions for whoever asks.
 */
package com.netease.nim.uikit.custom.reminder;

public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();
    private int sessionUnreadNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionUnreadNum = unreadNum;
    }

    public int getSessionUnreadNum() {
        return sessionUnreadNum;
    }
}

/*
 * Stand-in helper for NetEase NIM (not a NIM class): the local IM state behind NIMClient's services. The
 * served SDK needs NetEase's servers and Android native libraries. Login accepts an account with a
 * non-empty token; the recent conversations are kept in memory, newest first; there is no server, so
 * messages never arrive and only this device opens conversations (openSession).
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInIm implements AuthService, MsgService {

    private static final StandInIm INSTANCE = new StandInIm();
    private static final int CODE_BAD_LOGIN = 302;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Contact> contacts = new LinkedHashMap<>();
    private String account;

    public static StandInIm get() {
        return INSTANCE;
    }

    private StandInIm() {
    }

    /** The account logged in, or null. */
    public synchronized String getAccount() {
        return account;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        LoginFuture future = new LoginFuture();
        handler.post(() -> {
            if (future.aborted) {
                return;
            }
            if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                if (future.callback != null) {
                    future.callback.onFailed(CODE_BAD_LOGIN);
                }
                return;
            }
            synchronized (StandInIm.this) {
                account = info.getAccount();
            }
            if (future.callback != null) {
                future.callback.onSuccess(info);
            }
        });
        return future;
    }

    /** The answer of a login, which comes on the main thread after the caller has set its callback. */
    private static final class LoginFuture implements AbortableFuture<LoginInfo> {
        RequestCallback<LoginInfo> callback;
        boolean aborted;

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
        }
    }

    @Override
    public synchronized void logout() {
        account = null;
        contacts.clear();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Puts a conversation on top of the recent list (it is kept if it exists). */
    public synchronized RecentContact openSession(String contactId, SessionTypeEnum type) {
        Contact contact = contacts.remove(contactId);
        if (contact == null) {
            contact = new Contact(contactId, type);
        }
        contacts.put(contactId, contact);
        return contact;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Contact contact : contacts.values()) {
            total += contact.getUnreadCount();
        }
        return total;
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        // No IM server delivers messages here, so no message is ever stored on this device.
        return new ArrayList<>();
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> recent = new ArrayList<>(contacts.values());
        Collections.reverse(recent);
        return recent;
    }

    private static final class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;

        Contact(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getRecentMessageId() {
            return null;
        }

        @Override
        public String getContent() {
            return "";
        }

        @Override
        public MsgAttachment getAttachment() {
            return null;
        }

        @Override
        public int getUnreadCount() {
            return 0;
        }
    }
}

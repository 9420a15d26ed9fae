/*
 * Stand-in for the NIM UI kit's RecentContactsFragment (the NIM UI kit is not served; NIM itself is the
 * local stand-in of com.netease.nimlib). A plain list of the recent conversations of MsgService, newest
 * first: each row shows the contact and the digest (the attachment's or tip's digest from the callback,
 * else the text); a tap goes to onItemClick. Loading reports onRecentContactsLoaded and the unread total.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemClick(items.get(position));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reloads the conversations from MsgService. */
    public void refresh() {
        MsgService service = NIMClient.getService(MsgService.class);
        items.clear();
        items.addAll(service.queryRecentContactsBlock());
        List<String> rows = new ArrayList<>();
        int unread = 0;
        for (RecentContact recent : items) {
            rows.add(recent.getContactId() + "  " + digest(recent));
            unread += recent.getUnreadCount();
        }
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(rows);
        }
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unread);
        }
    }

    private String digest(RecentContact recent) {
        String digest = null;
        if (callback != null) {
            digest = recent.getAttachment() != null ? callback.getDigestOfAttachment(recent, recent.getAttachment())
                    : recent.getRecentMessageId() != null ? callback.getDigestOfTipMsg(recent) : null;
        }
        return digest != null ? digest : recent.getContent();
    }
}

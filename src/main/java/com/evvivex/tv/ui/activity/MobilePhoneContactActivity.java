package com.evvivex.tv.ui.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.ContactFindFriendResponse;
import com.evvivex.tv.ui.adapter.MobilePhoneContactAdapter;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录好友: reads the phone's contacts, uploads them (Friends.addbooks, "books" is a JSON list
 * of {addbook_name, phone}) and lists the contacts that have an account (Friends.bookslist), each
 * with a follow button. FindFriendActivity opens it once the contacts permission is granted.
 */
public class MobilePhoneContactActivity extends BaseActivity {

    private MobilePhoneContactAdapter mAdapter;
    private TextView tvEmpty;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mobile_phone_contact;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mobile_contact_title));
        tvEmpty = findViewById(R.id.tv_contact_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MobilePhoneContactAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showDialog("正在读取通讯录", true);
        // The contacts query can be slow, so it runs off the main thread.
        new Thread(() -> {
            List<Map<String, String>> books = readContacts();
            runOnUiThread(() -> uploadBooks(books));
        }).start();
    }

    private List<Map<String, String>> readContacts() {
        List<Map<String, String>> books = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                Map<String, String> book = new HashMap<>();
                book.put("addbook_name", cursor.getString(0));
                // Numbers are stored as typed, e.g. "138 0013-8000"; only the digits are sent.
                book.put("phone", number.replaceAll("[^0-9]", ""));
                books.add(book);
            }
        }
        return books;
    }

    private void uploadBooks(List<Map<String, String>> books) {
        if (books.isEmpty()) {
            dismissDialog();
            showList(null);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("books", new Gson().toJson(books));
        AppApiService.getInstance().addbooks(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                loadBooksList();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                showList(null);
            }
        });
    }

    private void loadBooksList() {
        AppApiService.getInstance().bookslist(new HashMap<>(), new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                dismissDialog();
                showList(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                showList(null);
            }
        });
    }

    private void showList(List<ContactFindFriendResponse> list) {
        boolean empty = list == null || list.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mAdapter.setNewData(empty ? new ArrayList<>() : list);
    }
}

/*
 * Lets the user pick a country or region and returns its name and dialing code to the caller.
 * getPhoneCodes fills ChooseCountryListAdapter, which also drives the sticky section headers and
 * the LetterView index. Typing in the search box filters the adapter. Tapping a letter scrolls to
 * that letter's section using the adapter's letter-to-position map. Choosing an item finishes with
 * result code 292 and the extras country_name and code.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.CountryListResponse;
import com.evvivex.tv.ui.adapter.ChooseCountryListAdapter;
import com.evvivex.tv.widget.LetterView;
import com.star.baselibrary.entity.BaseResponse;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseCountryListActivity extends BaseActivity implements View.OnClickListener, ChooseCountryListAdapter.onCountryItemClick {

    @BindView(R.id.search_et)
    AppCompatEditText search_et;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.letterView)
    LetterView mLetterView;
    private ChooseCountryListAdapter chooseCountryListAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)//状态栏颜色
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();//虚拟按键栏
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choosecountry;
    }

    @Override
    protected void initView() {
        super.initView();
        // The search box starts unable to take focus, and onClick enables focus only when it is
        // tapped.
        search_et.setFocusable(false);
        setUpBackToolbar("选择国家和地区");
        recyclerview.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter gets the LetterView so it can fill the index from the country data.
        chooseCountryListAdapter = new ChooseCountryListAdapter(mLetterView);
        chooseCountryListAdapter.setOnCountryItemClick(this);
        recyclerview.setAdapter(chooseCountryListAdapter);
        // The header decoration reads its sections from the same adapter, so headers follow any
        // filtering of the list.
        headersDecor = new StickyRecyclerHeadersDecoration(chooseCountryListAdapter);
        recyclerview.addItemDecoration(headersDecor);
    }

    @Override
    protected void initData() {
        super.initData();

        AppApiService.getInstance().getPhoneCodes(null, new NetObserver<BaseResponse<List<CountryListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CountryListResponse>> result) {
                List<CountryListResponse> mCountryList = result.getData();
                // A null or empty response leaves the adapter as it was, and errors are ignored,
                // so the screen just stays empty.
                if (mCountryList != null && mCountryList.size() > 0) {
                    chooseCountryListAdapter.setData(mCountryList);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        search_et.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit filters on the whole current text, not just the changed characters.
                chooseCountryListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLetterView.setListener((position, letter) -> {
            ArrayMap<String, Integer> arrayMap = chooseCountryListAdapter.getArrayMap();
            // Letters that are not in the adapter's map are ignored.
            if (arrayMap.containsKey(letter)) {
                int scrollPosition = arrayMap.get(letter);
                // Every key but "热" is moved one row up from its mapped position; for example, a
                // letter mapped to 5 scrolls to 4, while "热" at 5 stays at 5.
                if (!TextUtils.equals("热", letter)) {
                    scrollPosition = scrollPosition - 1;
                }
                // A position of 0 or less is not scrolled, so a letter mapped to 1 (0 after the
                // shift) causes no jump.
                if (scrollPosition > 0) {
                    LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerview.getLayoutManager());
                    // Any exception from scrolling is caught and logged, so a bad position does
                    // not crash the screen.
                    try {
                        linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                    } catch (Exception e) {
                        Log.d("ckl", "滚动 Exception: ------->" + e.getMessage());
                    }

                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et:
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                break;
        }

    }

    @Override
    public void onClickListener(String country_name, String code) {
        Intent intent = new Intent();
        intent.putExtra("country_name", country_name);
        intent.putExtra("code", code);
        // The caller must check for result code 292 to read country_name and code.
        setResult(292, intent);
        finish();
    }

}

/*
 * Base for BaseQuickAdapter lists that tracks RxJava subscriptions in one lazily created
 * CompositeDisposable, so that onDestroyDisposable can cancel them together. isBoundTo lets an
 * async reply check that a recycled holder still shows the same item before redrawing it.
 */
package com.evvivex.tv.ui.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseAppQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private CompositeDisposable mDisposables;
    public BaseAppQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAppQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseAppQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * The composite is created on the first add, so an adapter that never subscribes never
     * allocates one.
     */
    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消注册
     */
    protected void cancelCompositeDisposable() {
        // Nulling after dispose matters because a disposed CompositeDisposable disposes anything
        // added later at once; the next add therefore starts a fresh composite instead.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }

    /**
     * Whether the holder still shows this item, so a late reply does not redraw a recycled row.
     */
    protected boolean isBoundTo(K holder, T item) {
        // Adapter positions count header rows, so one header turns adapter position 3 into data
        // index 2. NO_POSITION (-1) gives a negative index and returns false, and the comparison
        // is by identity, not equals.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        return position >= 0 && position < getData().size() && getData().get(position) == item;
    }
}

/*
 * Gives vlayout delegate adapters one lazily created CompositeDisposable to collect subscriptions,
 * which onDestroyDisposable disposes and drops together.
 */
package com.evvivex.tv.ui.adapter.base;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.evvivex.tv.ui.adapter.holder.MainViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消注册
     */
    protected void cancelCompositeDisposable() {
        // After dispose the field is nulled so that a later add builds a new composite rather than
        // reusing the disposed one.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }
}

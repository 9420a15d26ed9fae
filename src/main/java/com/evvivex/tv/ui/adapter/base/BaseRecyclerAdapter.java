/*
 * Plain RecyclerView adapter base that collects RxJava subscriptions in a lazily built
 * CompositeDisposable and cancels them all through onDestroyDisposable.
 */
package com.evvivex.tv.ui.adapter.base;

import android.support.v7.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> {

    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable){
        if(mDisposables==null) {
            mDisposables=new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
    /**
     * 取消注册
     */
    protected void cancelCompositeDisposable(){
        // Dispose, clear and null in that order, so the adapter can subscribe again afterwards
        // with a new composite.
        if(mDisposables!=null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables=null;
        }
    }

    public void onDestroyDisposable(){
        cancelCompositeDisposable();
    }
}

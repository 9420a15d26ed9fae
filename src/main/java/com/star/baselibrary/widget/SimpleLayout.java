package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A FrameLayout that a subclass inflates its layout into. The requests it starts are added with
 * addCompositeDisposable and cancelled when the view leaves the window.
 */
public class SimpleLayout extends FrameLayout {

    private CompositeDisposable mCompositeDisposable;

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCompositeDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDetachedFromWindow();
    }
}

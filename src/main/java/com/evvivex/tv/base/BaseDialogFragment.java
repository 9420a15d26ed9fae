/*
 * Base DialogFragment that ties RxJava subscriptions to the dialog's lifetime: subclasses add
 * disposables, and they are disposed on onStop and on either dismiss path. The show overloads
 * tolerate being called after state was saved or while the fragment is already added, by
 * committing transactions that allow state loss and catching exceptions. Nothing is written to the
 * saved instance state. onCurrentAttach gives subclasses one attach callback.
 */
package com.evvivex.tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Both onAttach overloads can run for one attach; the two SDK checks exclude each other, so
     * only one forwards to onCurrentAttach: the Context form on M and later, the Activity form
     * below M.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onCurrentAttach(context);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onCurrentAttach(activity);
        }
    }

    /**
     * False before the dialog exists and after it has been dismissed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Does nothing while already showing. With concurrent true, a fragment that is added or found
     * under the tag is just shown again, otherwise show(manager, tag) runs with
     * IllegalStateException caught; with concurrent false, one transaction adds or re-shows it.
     */
    public void show(FragmentManager fragmentManager, String tag, boolean concurrent) {
        if (!isShowing()) {
            if (concurrent) {
                if (isAdded() || fragmentManager.findFragmentByTag(tag) != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(this);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    try {
                        show(fragmentManager, tag);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (isAdded()) {
                    fragmentTransaction.show(this);
                } else {
                    fragmentTransaction.add(this, tag);
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first keeps super.show's add from failing when it is already in
        // the manager; a failure, such as showing after state was saved, is only printed.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            //如果这个fragment已经在栈里面或者变量里面存在，移除他们。
            ft.remove(this).commitAllowingStateLoss();
            //再显示这个fragment
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so neither fragment nor dialog state is saved and a recreated dialog
     * starts fresh.
     */
    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        //不保存状态
    }


    /**
     * resumed: the host is in the foreground, so its state is not saved and the strict dismiss is
     * safe; otherwise the dismiss allows state loss.
     */
    public void dismiss(boolean resumed) {
        // For example, dismiss(false) from a callback that arrives after onSaveInstanceState
        // avoids the state-loss exception.
        if (resumed) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing when not showing; disposables are cancelled before the dialog closes.
        if (isShowing()) {
            cancelCompositeDisposable();   //取消所有保存的disposable
            super.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also cancels on stop, so requests end when the host leaves the foreground even if the
        // dialog stays open.
        cancelCompositeDisposable();//解决在生命周期外 取消RxJava 网络请求
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isShowing()) {
            cancelCompositeDisposable();   //取消所有保存的disposable
            super.dismissAllowingStateLoss();
        }
    }


    protected void onCurrentAttach(Context context) {

    }

    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    /**
     * Disposes and nulls the container; the next addCompositeDisposable creates a new one.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();  //防止泄露，清除所有的disposable
            mDisposables = null;
        }
    }
}

/*
 * Abstract base dialog whose subclasses supply the content, the view binding work, the window
 * attributes and the dialog animation through four hooks. The order is fixed by the lifecycle:
 * onCreate calls initDialogAnim and then captures the activity and context. onCreateView inflates
 * or adopts the content, binds ButterKnife and calls onBindView, then stores the dialog. onStart
 * passes that stored dialog to setWindowAttributes. The bindings are released in onDestroy.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class AppDialogFragment extends DialogFragment {
    private Unbinder mUnbinder;
    private View rootView;
    private Dialog mDialog;
    protected final String TAG = getClass().getName();
    protected AppCompatActivity mActivity;
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogAnim();
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        mActivity = ((AppCompatActivity) getActivity());
        mContext = getContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化布局
        if (getContentView() instanceof Integer) {
            rootView = inflater.inflate((Integer) getContentView(), container, false);

        } else if (getContentView() instanceof View) {
            rootView = (View) getContentView();
        } else {
            throw new RuntimeException("布局内容只能是 LayoutId 或 View");
        }
        if (rootView == null) {
            throw new RuntimeException("布局内容 LayoutId 或 View 等于Null");
        }
        mUnbinder = ButterKnife.bind(this, rootView);

        onBindView(rootView, savedInstanceState);

        // Stored here because onStart has no other handle on it to pass to setWindowAttributes.
        mDialog = getDialog();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowAttributes(mDialog);
    }

    /**
     * Only works after onCreateView has set rootView; called earlier, it throws
     * NullPointerException.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        throw new NullPointerException("根布局等于NULL");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Returns a layout resource id (Integer) or a ready View; other types are rejected in
     * onCreateView.
     */
    protected abstract Object getContentView();

    /**
     * Runs right after binding, so bound fields are usable here.
     */
    protected abstract void onBindView(@Nullable View rootView, @Nullable Bundle savedInstanceState);

    /**
     * Called from every onStart with the dialog captured in onCreateView.
     */
    protected abstract void setWindowAttributes(Dialog dialog);

    /**
     * Runs in onCreate before mActivity and mContext are set, so it must not rely on them.
     */
    protected abstract void initDialogAnim();
}

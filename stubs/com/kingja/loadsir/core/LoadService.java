// Stand-in for LoadSir (com.kingja.loadsir), not served: a FrameLayout put in the target's place that shows either
// the target ("success") or the view of one registered page state.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final Context context;
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();

    LoadService(View target, List<Callback> callbackList, Callback.OnReloadListener onReloadListener) {
        this.context = target.getContext();
        this.successView = target;
        this.onReloadListener = onReloadListener;
        this.loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    private View stateView(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("No LoadSir callback registered for " + callbackClass.getName());
        }
        View view = callback.getRootView(context, onReloadListener);
        if (view.getParent() == null) {
            view.setVisibility(View.GONE);
            loadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** The layout put in the target's place. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** Shows the view of the given state over the target, hiding the target and the other states. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View shown = stateView(callbackClass);
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the target itself. */
    public void showSuccess() {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == successView ? View.VISIBLE : View.GONE);
        }
    }

    /** Runs transport on the given state's view (made now if it wasn't yet); the state is not shown. */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, stateView(callbackClass));
        return this;
    }
}

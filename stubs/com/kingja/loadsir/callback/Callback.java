// Stand-in for LoadSir (com.kingja.loadsir), not served: one page state (loading, empty, error...) given by its
// layout; a tap on the state's view asks for a reload unless onReloadEvent takes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.Serializable;

public abstract class Callback implements Serializable {
    private transient View rootView;

    public Callback() {
    }

    protected abstract int onCreateView();

    /** true: the tap is handled here and the reload listener is not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The state's view, inflated on first use; taps on it go to onReloadEvent, then to reloadListener. */
    public View getRootView(final Context context, final OnReloadListener reloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (reloadListener != null) {
                        reloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}

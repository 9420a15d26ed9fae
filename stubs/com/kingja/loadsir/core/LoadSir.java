// Stand-in for LoadSir (com.kingja.loadsir), not served: holds the page states built by its Builder and wraps a
// target view (or an activity's content) so that one state or the target itself is shown.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    /** target: a View or an Activity (its content view). The states replace it in its parent. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View view;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            view = content.getChildAt(0);
        } else if (target instanceof View) {
            view = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        LoadService loadService = new LoadService(view, callbacks, onReloadListener);
        if (defaultCallback != null) {
            loadService.showCallback(defaultCallback);
        }
        return loadService;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}

package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry here: only the members this app calls.
 * Holds the pages a screen registers; register wraps a target view so that those pages can be shown in its place.
 */
public class LoadSir {
    final List<Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    LoadSir(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    /** target: an Activity (its content view is wrapped) or a View with a parent. */
    public LoadService<?> register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<Object>(this, target, onReloadListener);
    }

    public static class Builder {
        final List<Callback> callbacks = new ArrayList<>();
        Class<? extends Callback> defaultCallback;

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

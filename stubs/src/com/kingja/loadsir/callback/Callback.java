package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry here: only the members this app calls.
 * A page (loading, error, empty, ...) that LoadService shows in place of the registered view.
 */
public abstract class Callback {
    /** Called when a page's view is tapped and its callback did not consume the tap. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this page. */
    protected abstract int onCreateView();

    /** True consumes a tap on this page; false (default) hands it on to the OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public View inflate(Context context) {
        return View.inflate(context, onCreateView(), null);
    }

    public boolean reloadConsumed(Context context, View view) {
        return onReloadEvent(context, view);
    }
}

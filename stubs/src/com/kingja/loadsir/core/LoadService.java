package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry here: only the members this app calls.
 * Puts the registered view into a container in its place; showCallback hides it behind a page's view, showSuccess brings it back.
 */
public class LoadService<T> {
    private final LoadSir loadSir;
    private final Callback.OnReloadListener onReloadListener;
    private final View successView;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private View currentPage;

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.onReloadListener = onReloadListener;
        successView = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0) : (View) target;
        ViewGroup parent = (ViewGroup) successView.getParent();
        int index = parent.indexOfChild(successView);
        ViewGroup.LayoutParams params = successView.getLayoutParams();
        parent.removeView(successView);
        loadLayout = new FrameLayout(successView.getContext());
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, params);
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    /**
     * Shows the page of the given class instead of the registered view. A class the screen did not register
     * (the shared error pages) is made with its no-argument constructor.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        // A class that was never added to the builder is made by reflection here, whereas the
        // library throws IllegalArgumentException for such a callback.
        View page = pages.get(callbackClass);
        if (page == null) {
            Callback callback = null;
            for (Callback c : loadSir.callbacks) {
                if (c.getClass() == callbackClass) callback = c;
            }
            try {
                if (callback == null) callback = callbackClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(callbackClass.getName(), e);
            }
            final Callback pageCallback = callback;
            final Context context = successView.getContext();
            page = pageCallback.inflate(context);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!pageCallback.reloadConsumed(context, v) && onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            pages.put(callbackClass, page);
        }
        // Views are changed at once on the calling thread in this stub, whereas the library posts
        // a call made from another thread to the main thread.
        if (page != currentPage) {
            if (currentPage != null) loadLayout.removeView(currentPage);
            loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentPage = page;
        }
        successView.setVisibility(View.GONE);
    }

    /** Takes the page away and shows the registered view again. */
    public void showSuccess() {
        if (currentPage != null) {
            loadLayout.removeView(currentPage);
            currentPage = null;
        }
        successView.setVisibility(View.VISIBLE);
    }
}

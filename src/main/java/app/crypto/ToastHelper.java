/*
 * Shows a short toast through one static method that is reachable two ways.
 */
package app.crypto;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast. Kotlin calls ToastHelper.show, Java ToastHelper.Companion.show.
 */
public final class ToastHelper {
    /**
     * A single instance shaped like a Kotlin companion object. Its show delegates to the static
     * method, so both paths show the same toast.
     */
    public static final Companion Companion = new Companion();

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static final class Companion {
        public final void show(Context context, String text) {
            ToastHelper.show(context, text);
        }
    }
}

package y4;

import android.content.Context;

import k.h0_2;

/**
 * Inherits an empty f_2 callback and adds an empty b callback.
 */
public abstract class a extends d_2 implements b {
    public boolean a() {
        return true;
    }

    @Override
    public void a(@h0_2 Context context, @h0_2 b4.e_2 event) {
    }
}

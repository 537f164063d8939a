package y4;

import android.content.Context;

import b4.l_2;

import k.h0_2;

/**
 * Empty default for f_2, so subclasses override it only when needed.
 */
public abstract class d_2 implements f_2 {
    @Override
    public void a(@h0_2 Context context, @h0_2 b4.d_2 loader, @h0_2 l_2 event) {
    }
}

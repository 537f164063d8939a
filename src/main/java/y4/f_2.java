package y4;

import android.content.Context;

import b4.l_2;

import k.h0_2;

/**
 * Deprecated; d_2 provides an empty default implementation.
 */
@Deprecated
public interface f_2 {
    void a(@h0_2 Context context, @h0_2 b4.d_2 loader, @h0_2 l_2 event);
}

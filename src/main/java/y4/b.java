package y4;

import android.content.Context;

import k.h0_2;

/**
 * Deprecated; class a gives this method an empty body.
 */
@Deprecated
public interface b {
    void a(@h0_2 Context context, @h0_2 b4.e_2 event);
}

package x8;

import t7.j_2;
import t7.t0_2;

import v9.d_2;

public final class v_2 {
    @j_2
    @t0_2(version = "1.3")
    @d_2
    public static final <T> q_2 a() {
        // Every call that reaches this body throws UnsupportedOperationException.
        throw new UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.");
    }
}

package x8;

import java.util.List;

import t7.t0_2;

import v9.d_2;

@t0_2(version = "1.1")
public interface r_2 extends e_2 {
    boolean a();

    /**
     * Returns one of the t_2 constants: INVARIANT, IN or OUT.
     */
    @d_2
    t_2 b();

    @d_2
    String getName();

    @d_2
    List<q_2> getUpperBounds();
}

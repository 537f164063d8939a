package x8;

import t7.t0_2;

/**
 * Marker interface with no members; r_2 extends it.
 */
@t0_2(version = "1.1")
public interface e_2 {
}

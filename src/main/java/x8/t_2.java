package x8;

import t7.t0_2;

@t0_2(version = "1.1")
public enum t_2 {
    INVARIANT,
    IN,
    OUT
}

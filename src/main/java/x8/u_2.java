package x8;

import t7.t0_2;

@t0_2(version = "1.1")
public enum u_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}

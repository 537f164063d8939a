package x8;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public enum t_2 {
    INVARIANT,
    IN,
    OUT
}

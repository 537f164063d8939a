package x8;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public enum u_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}

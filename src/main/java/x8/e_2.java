package x8;

import kotlin.SinceKotlin;

/**
 * Marker interface with no members; r_2 extends it.
 */
@SinceKotlin(version = "1.1")
public interface e_2 {
}

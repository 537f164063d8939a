package x8;

import java.util.List;

import kotlin.reflect.KType;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.1")
public interface r_2 extends e_2 {
    boolean a();

    /**
     * Returns one of the t_2 constants: INVARIANT, IN or OUT.
     */
    @NotNull
    t_2 b();

    @NotNull
    String getName();

    @NotNull
    List<KType> getUpperBounds();
}

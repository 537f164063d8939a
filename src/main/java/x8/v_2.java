package x8;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.reflect.KType;

import org.jetbrains.annotations.NotNull;

public final class v_2 {
    @InlineOnly
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> KType a() {
        // Every call that reaches this body throws UnsupportedOperationException.
        throw new UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.");
    }
}

package x8;

import java.util.Collection;

import kotlin.reflect.KCallable;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a collection of KCallable values with any type argument.
 */
public interface f_2 {
    @NotNull
    Collection<KCallable<?>> e();
}

package x8;

import java.util.Collection;

import v9.d_2;

/**
 * Exposes a collection of b values with any type argument.
 */
public interface f_2 {
    @d_2
    Collection<b<?>> e();
}

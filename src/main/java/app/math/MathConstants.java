/*
 * Computes double-precision tolerance constants once, in a static block, from the gap between 1.0
 * and the next double, and exposes them with ln 2 as plain static fields.
 */
package app.math;

import kotlin.jvm.JvmField;

public final class MathConstants {
    public static final MathConstants INSTANCE = new MathConstants();
    @JvmField
    public static final double EPSILON;
    @JvmField
    public static final double INV_SQRT_EPSILON;
    @JvmField
    public static final double INV_SQRT_SQRT_EPSILON;
    @JvmField
    public static final double LN2 = Math.log(2.0d);
    @JvmField
    public static final double SQRT_EPSILON;
    @JvmField
    public static final double SQRT_SQRT_EPSILON;

    static {
        // Math.ulp(1.0) is 2^-52, so its square root is 2^-26 and its fourth root 2^-13, and their
        // inverses are 2^26 and 2^13.
        double ulp = Math.ulp(1.0d);
        EPSILON = ulp;
        double sqrt = Math.sqrt(ulp);
        SQRT_EPSILON = sqrt;
        double sqrt2 = Math.sqrt(sqrt);
        SQRT_SQRT_EPSILON = sqrt2;
        INV_SQRT_EPSILON = ((double) 1) / sqrt;
        INV_SQRT_SQRT_EPSILON = ((double) 1) / sqrt2;
    }
}

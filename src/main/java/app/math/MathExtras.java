package app.math;

import kotlin.SinceKotlin;

public final class MathExtras extends MathExtrasBase {
    /**
     * These alias the java.lang.Math constants, so both give identical double values.
     */
    public static final double E = Math.E;
    public static final double PI = Math.PI;

    // Carries the annotations of E.
    @SinceKotlin(version = "1.2")
    public static void eAnnotations() {
    }

    // Carries the annotations of PI.
    @SinceKotlin(version = "1.2")
    public static void piAnnotations() {
    }
}

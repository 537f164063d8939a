package app.math;

import app.math.d_2;

import kotlin.SinceKotlin;

public final class MathExtras extends d_2 {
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

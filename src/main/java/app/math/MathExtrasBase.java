package app.math;

/**
 * Base of MathExtras (its functions are not part of this fragment); kotlin-stdlib's own file part is not visible outside
 * kotlin.math.
 */
public class d_2 {
}

package app.math;

/**
 * Base of MathExtras, empty here (its functions are not copied); kotlin-stdlib's own file part is not visible outside
 * kotlin.math.
 */
public class MathExtrasBase {
}

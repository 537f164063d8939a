package app.coroutines;

/**
 * Base of CoroutinesIntrinsicsKt, empty here (its functions are not copied); kotlin-stdlib's own file part is not
 * visible outside kotlin.coroutines.intrinsics.
 */
public class CoroutinesIntrinsicsBase {
}

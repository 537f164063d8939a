package app.coroutines;

/**
 * Base of CoroutinesIntrinsicsKt (its functions are not part of this fragment); kotlin-stdlib's own file part is not
 * visible outside kotlin.coroutines.intrinsics.
 */
public class CoroutinesIntrinsicsBase {
}

/*
 * Exposes the static helpers of CoroutinesIntrinsicsKt under this class name by subclassing it,
 * adding nothing.
 */
package app.coroutines;

public final class CoroutinesIntrinsics extends CoroutinesIntrinsicsKt {
}

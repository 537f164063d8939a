/*
 * Declares three inline-only coroutine helpers: two of them only throw NotImplementedError stating
 * their implementation is intrinsic, while invokeWithContinuation actually calls the given
 * function.
 */
package app.coroutines;

import kotlin.NotImplementedError;
import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;

import org.jetbrains.annotations.NotNull;

public class CoroutinesIntrinsicsKt extends CoroutinesIntrinsicsBase {
  @InlineOnly
  @SinceKotlin(
      version = "1.2"
  )
  public static final <T> Continuation<T> intercepted(@NotNull Continuation<? super T> continuation) {
    throw new NotImplementedError("Implementation of intercepted is intrinsic");
  }

  @InlineOnly
  @SinceKotlin(
      version = "1.1"
  )
  public static final <T> Object invokeWithContinuation(Function1<? super Continuation<? super T>, ? extends Object> function, Continuation<? super T> continuation) {
    // Marks 0 and 1 bracket the call for inline processing.
    InlineMarker.mark(0);
    // The function receives whatever DebugProbesKt.probeCoroutineCreated returns for the
    // continuation rather than the continuation itself, and the function's result comes back
    // unchanged.
    Object result = function.invoke(kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineCreated(continuation));
    InlineMarker.mark(1);
    return result;
  }

  @InlineOnly
  @SinceKotlin(
      version = "1.2"
  )
  public static final <T> Object suspendCoroutineUninterceptedOrReturn(Function1<? super Continuation<? super T>, ? extends Object> function, Continuation<? super T> continuation) {
    throw new NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic");
  }
}

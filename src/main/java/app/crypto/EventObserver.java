/*
 * Adapts Event to a lifecycle Observer. Each onChanged unwraps the event through
 * getContentIfNotHandled and calls the stored function only on the first delivery that has
 * non-null content. The handled flag lives on the Event, so if several EventObservers watch the
 * same event, only the first one to see it runs its callback.
 */
package app.crypto;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 一次性事件观察者
 *
 * 该类是一个观察者实现，用于处理包装在Event类中的数据。
 * 它确保数据只被处理一次，防止重复处理相同的事件。
 *
 * @param <T> 事件中包含的数据类型
 */
public final class EventObserver<T> implements Observer<Event<? extends T>> {

    /**
     * 未处理内容的回调函数
     * 当事件内容未被处理时，将调用此函数
     */
    public final Function1<T, Unit> onUnhandledContent;

    /**
     * 构造函数
     * @param onEventUnhandledContent 当事件内容未被处理时调用的函数
     */
    public EventObserver(@NotNull Function1<? super T, Unit> onEventUnhandledContent) {
        // The unchecked cast holds for every call made here, because the function only ever
        // receives T values from onChanged, and a function that accepts a supertype of T can take
        // them.
        this.onUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    /**
     * 当观察到的数据发生变化时调用
     * @param event 事件对象，如果为null或内容已处理则不执行任何操作
     */
    @Override
    public void onChanged(@Nullable Event<? extends T> event) {
        // 如果事件不为null
        if (event != null) {
            // 获取未处理的内容
            T it = event.getContentIfNotHandled();

            // 当内容未被处理时，调用回调函数处理实际内容
            if (it != null) {
                // A null event and null content both end without a call, and a repeated delivery
                // of the same Event also skips the callback.
                onUnhandledContent.invoke(it);
            }
        }
    }
}

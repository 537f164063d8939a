/*
 * Wraps a value so it is delivered once: the first getContentIfNotHandled call returns it and sets
 * handled, later calls return null, and peekContent always returns it without touching handled.
 */
package app.crypto;

import org.jetbrains.annotations.Nullable;

/**
 * 事件封装类
 * 用于安全地传递一次性事件，避免重复消费
 * 
 * 确保事件被消费后就不会再被重复消费
 * 
 * @param <T> 事件内容的类型
 */
public class Event<T> {
    /**
     * 事件内容
     */
    public final T content;
    /**
     * 标记事件是否已经被处理
     */
    public boolean handled = false;

    /**
     * 构造函数
     * 
     * @param content 事件内容
     */
    public Event(T content) {
        this.content = content;
    }

    /**
     * 获取事件内容（仅当事件未被处理时）
     * 如果事件已被处理，则返回null
     * 如果事件未被处理，则标记为已处理并返回内容
     * 
     * @return 事件内容或null
     */
    @Nullable
    public T getContentIfNotHandled() {
        // An Event wrapping null returns null even on its first call, so callers cannot tell that
        // apart from an event that was already handled.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * 检查事件是否已被处理
     * 
     * @return 如果事件已被处理则返回true，否则返回false
     */
    public boolean hasBeenHandled() {
        return handled;
    }

    /**
     * 查看事件内容而不标记为已处理
     * 用于只读场景，避免影响事件的消费状态
     * 
     * @return 事件内容
     */
    public T peekContent() {
        return content;
    }
}

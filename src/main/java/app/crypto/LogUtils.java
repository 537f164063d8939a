package app.crypto;

import android.util.Log;

import kotlin.jvm.JvmStatic;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * 日志工具类
 * 用于控制应用程序日志输出，支持不同级别的日志输出
 * 可以通过enabled变量来控制是否输出日志
 */
@Metadata(bv = { 1, 0, 3 }, d1 = { "\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0004" }, d2 = { "Ldoormanager/app/ideling/com/utils/LogUtils;", "", "()V", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class LogUtils {

    /**
     * 伴生对象
     */
    public static final Companion companion = new Companion();
    /**
     * 是否启用日志输出
     * 默认为false
     */
    public static boolean enabled = false;

    /**
     * 判断日志是否启用
     * @return 如果日志已启用则返回true，否则返回false
     */
    public static final boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置日志是否启用
     * @param value 是否启用日志
     */
    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * 输出debug级别的日志
     * 
     * @param tag 日志标签
     * @param msg 日志内容
     */
    @JvmStatic
    public static final void debug(@NotNull String tag, @NotNull String msg) {
        companion.debug(tag, msg);
    }

    /**
     * 输出error级别的日志
     * 
     * @param tag 日志标签
     * @param msg 日志内容
     */
    @JvmStatic
    public static final void error(@NotNull String tag, @NotNull String msg) {
        companion.error(tag, msg);
    }

    /**
     * 判断日志是否启用
     * @return 如果日志已启用则返回true，否则返回false
     */
    public static final boolean isEnabled2() {
        return enabled;
    }

    /**
     * 设置日志是否启用
     * @param value 是否启用日志
     */
    public static final void setEnabled2(boolean value) {
        enabled = value;
    }

    /**
     * 输出info级别的日志
     * 
     * @param tag 日志标签
     * @param msg 日志内容
     */
    @JvmStatic
    public static final void info(@NotNull String tag, @NotNull String msg) {
        companion.info(tag, msg);
    }

    /**
     * 输出verbose级别的日志
     * 
     * @param tag 日志标签
     * @param msg 日志内容
     */
    @JvmStatic
    public static final void verbose(@NotNull String tag, @NotNull String msg) {
        companion.verbose(tag, msg);
    }

    /**
     * 输出warn级别的日志
     * 
     * @param tag 日志标签
     * @param msg 日志内容
     */
    @JvmStatic
    public static final void warn(@NotNull String tag, @NotNull String msg) {
        companion.warn(tag, msg);
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
        /**
         * 判断日志是否启用
         * @return 如果日志已启用则返回true，否则返回false
         */
        public final boolean isEnabled() {
            return LogUtils.isEnabled();
        }

        /**
         * 输出debug级别的日志
         * 
         * @param tag 日志标签
         * @param msg 日志内容
         */
        @JvmStatic
        public final void debug(@NotNull String tag, @NotNull String msg) {
            if (isEnabled()) {
                Log.d(tag, msg);
            }
        }

        /**
         * 输出error级别的日志
         * 
         * @param tag 日志标签
         * @param msg 日志内容
         */
        @JvmStatic
        public final void error(@NotNull String tag, @NotNull String msg) {
            if (isEnabled()) {
                Log.e(tag, msg);
            }
        }

        /**
         * 输出info级别的日志
         * 
         * @param tag 日志标签
         * @param msg 日志内容
         */
        @JvmStatic
        public final void info(@NotNull String tag, @NotNull String msg) {
            if (isEnabled()) {
                Log.i(tag, msg);
            }
        }

        /**
         * 输出verbose级别的日志
         * 
         * @param tag 日志标签
         * @param msg 日志内容
         */
        @JvmStatic
        public final void verbose(@NotNull String tag, @NotNull String msg) {
            if (isEnabled()) {
                Log.v(tag, msg);
            }
        }

        /**
         * 输出warn级别的日志
         * 
         * @param tag 日志标签
         * @param msg 日志内容
         */
        @JvmStatic
        public final void warn(@NotNull String tag, @NotNull String msg) {
            if (isEnabled()) {
                Log.w(tag, msg);
            }
        }

        public Companion() {
        }

        /**
         * 设置日志是否启用
         * @param value 是否启用日志
         */
        public final void setEnabled(boolean value) {
            LogUtils.setEnabled(value);
        }
    }
}

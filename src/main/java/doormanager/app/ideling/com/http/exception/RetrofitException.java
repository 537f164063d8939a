/*
 * Turns failures from network calls into ResponeThrowable values that carry an error code, a
 * user-facing message and the original throwable as the cause. retrofitException does the mapping.
 * Its result then feeds showErrorPage, which picks a LoadSir page from the wrapped cause, and
 * handleException, which shows a toast chosen by the code. The static methods on the outer class
 * only forward to the Companion instance.
 */
package doormanager.app.ideling.com.http.exception;

import android.content.Context;
import android.net.ParseException;

import androidx.annotation.NonNull;

import callback.ErrorCallback;
import callback.TimeoutCallback;

import com.google.gson.JsonParseException;
import com.kingja.loadsir.core.LoadService;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.JvmStatic;

import org.json.JSONException;

import app.crypto.ToastHelper;

/**
 * 网络API异常处理类
 */
public final class RetrofitException extends Exception {
    public static final Companion Companion = new Companion();

    public static final void handleException(@NonNull Context context, @NonNull ResponeThrowable throwable) {
        Companion.handleException(context, throwable);
    }

    @NonNull
    public static final ResponeThrowable retrofitException(@NonNull Throwable e) {
        return Companion.retrofitException(e);
    }

    public static final void showErrorPage(@NonNull ResponeThrowable throwable, @NonNull LoadService<?> loadService) {
        Companion.showErrorPage(throwable, loadService);
    }

    /**
     * Describe:错误码类
     */
    public final static class ErrorType {
        /**
         * The codes are public, non-final static ints. The getters read their current values, so
         * the mapping and the toast check always compare against whatever the fields hold at call
         * time.
         */
        public static final ErrorType INSTANCE = new ErrorType();
        public static int UNKNOWN = 1000;
        public static int PARSE_ERROR = 1001;
        public static int NETWORD_ERROR = 1002;
        public static int HTTP_ERROR = 1003;
        public static int SSL_ERROR = 1005;
        public static int CONNECT_TIMEOUT_ERROR = 1007;

        public final int getUNKNOWN() {
            return UNKNOWN;
        }

        public final int getPARSE_ERROR() {
            return PARSE_ERROR;
        }

        public final int getNETWORD_ERROR() {
            return NETWORD_ERROR;
        }

        public final int getHTTP_ERROR() {
            return HTTP_ERROR;
        }

        public final int getSSL_ERROR() {
            return SSL_ERROR;
        }

        public final int getCONNECT_TIMEOUT_ERROR() {
            return CONNECT_TIMEOUT_ERROR;
        }

        private ErrorType() {
        }
    }

    /**
     * Describe:自定义错误类
     *
     * @property code 错误码
     * @property errMessage 错误内容
     */
    public final static class ResponeThrowable extends Exception {
        /**
         * Set from ErrorType at construction. handleException compares it against those values, so
         * a code changed through setCode can move the error into a different toast branch.
         */
        private int code;
        @NonNull
        private String errMessage;

        public final int getCode() {
            return code;
        }

        public final void setCode(int code) {
            this.code = code;
        }

        @NonNull
        public final String getErrMessage() {
            return errMessage;
        }

        public final void setErrMessage(@NonNull String errMessage) {
            this.errMessage = errMessage;
        }

        /**
         * The throwable is passed to super as the cause, which is what showErrorPage inspects
         * through getCause().
         */
        public ResponeThrowable(@NonNull Throwable throwable, int code, @NonNull String errMessage) {
            super(throwable);
            this.code = code;
            this.errMessage = errMessage;
        }
    }

    /**
     * Describe:对外公开的静态方法类
     */
    public final static class Companion {
        /**
         * Describe:根据异常生成自定义错误
         *
         * @param e异常
         * @return 自定义错误类
         */
        @JvmStatic
        @NonNull
        public final ResponeThrowable retrofitException(@NonNull Throwable e) {
            ResponeThrowable exception;
            // Checks run in this order and the first match wins. Anything that matches none of
            // them becomes UNKNOWN with a fixed text. HttpException maps to HTTP_ERROR but reuses the
            // network error text.
            if (e instanceof retrofit2.HttpException) {
                // Resource strings are resolved at mapping time through the context returned by
                // SpConstant.Companion.getMContext(), not the caller's context.
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getHTTP_ERROR(), SpConstant.Companion.getMContext().getString(R.string.networkErrorText));
            } else if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException)) {
                // ParseException here is android.net.ParseException, per the import.
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getPARSE_ERROR(), "解析错误");
            } else if ((e instanceof ConnectException) || (e instanceof UnknownHostException)) {
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getNETWORD_ERROR(), SpConstant.Companion.getMContext().getString(R.string.networkErrorText));
            } else if (e instanceof SocketTimeoutException) {
                // Timeouts keep their own code and the connect-timeout text. handleException then
                // toasts that text, while showErrorPage still falls through to the generic page.
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getCONNECT_TIMEOUT_ERROR(), SpConstant.Companion.getMContext().getString(R.string.connectTimeOutText));
            } else if (e instanceof SSLHandshakeException) {
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getSSL_ERROR(), "证书验证失败");
            } else {
                exception = new ResponeThrowable(e, ErrorType.INSTANCE.getUNKNOWN(), "未知错误");
            }
            return exception;
        }

        /**
         * Describe:显示错误页面
         *
         * @param exception自定义错误类
         * @param loadService页面管理类
         */
        @JvmStatic
        public final void showErrorPage(@NonNull ResponeThrowable exception, @NonNull LoadService<?> loadService) {
            // The page is chosen by the wrapped cause, not by the code. ConnectException,
            // UnknownHostException and HttpException show the network page. Everything else, timeouts
            // included, shows the generic error page.
            Throwable cause = exception.getCause();
            if (cause instanceof ConnectException || cause instanceof retrofit2.HttpException || cause instanceof UnknownHostException) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        }

        /**
         * Describe:显示错误内容
         *
         * @param context上下文
         * @param responeThrowable自定义错误类
         */
        @JvmStatic
        public final void handleException(@NonNull Context context, @NonNull ResponeThrowable responeThrowable) {
            // Codes UNKNOWN, PARSE_ERROR and SSL_ERROR replace the stored message with the generic
            // data-error text. For example, a JSONException mapped to 1001 toasts dataErrorText,
            // not "解析错误". Codes 1002, 1003 and 1007 toast their stored message.
            int code = responeThrowable.getCode();
            if (code == ErrorType.INSTANCE.getUNKNOWN() || code == ErrorType.INSTANCE.getPARSE_ERROR() || code == ErrorType.INSTANCE.getSSL_ERROR()) {
                ToastHelper.Companion.show(context, context.getString(R.string.dataErrorText));
            } else {
                ToastHelper.Companion.show(context, responeThrowable.getErrMessage());
            }
        }

        /**
         * The constructor is private, so the static Companion field holds the only instance.
         */
        private Companion() {
        }
    }

}

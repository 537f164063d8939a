/*
 * Defines an OkHttp interceptor that logs each response code with the request URL once the call
 * returns; a call that throws logs nothing.
 */
package doormanager.app.ideling.com.http.interceptor

import app.crypto.LogUtils
import doormanager.app.ideling.com.http.MyRetrofit
import okhttp3.Interceptor

class LogInterceptor {
    companion object {
        fun getHttpLoggingInterceptor() = Interceptor { chain ->
            chain.proceed(chain.request()).also { LogUtils.debug(MyRetrofit.RetrofitTAG, "${it.code()} ${chain.request().url()}") }
        }
    }
}

/*
 * Replaces every response body with a ProgressResponseBody wrapper, keeping the status and headers
 * through newBuilder.
 */
package doormanager.app.ideling.com.http.progress

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).let { it.newBuilder().body(ProgressResponseBody(it.body())).build() }
}

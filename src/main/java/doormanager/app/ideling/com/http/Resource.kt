/*
 * Resource carries a status, optional data, a message and an error for the UI, and is built only
 * through its factories. Two status tables share the numbers 0 to 4, and the factories use the
 * nested one. So other() gives status 4, which equals the top-level MESSAGE, and empty() gives 3,
 * which equals the top-level EMPTY.
 */
package doormanager.app.ideling.com.http

object Status {
    const val SUCCESS = 0
    const val ERROR = 1
    const val LOADING = 2
    const val EMPTY = 3
    const val MESSAGE = 4
}

data class Resource<T>(val status: Int, val data: T?, val message: String?, val throwable: Throwable?) {
    object Status {
        const val SUCCESS = 0
        const val ERROR = 1
        const val LOADING = 2
        const val NORMAL = 3
        const val TOAST = 4
    }

    companion object {
        fun <T> success(data: T?, message: String? = null) = Resource(Status.SUCCESS, data, message, null)
        fun <T> error(throwable: Throwable?) = Resource<T>(Status.ERROR, null, null, throwable)
        fun <T> loading() = Resource<T>(Status.LOADING, null, null, null)
        fun <T> empty() = Resource<T>(Status.NORMAL, null, null, null)
        fun <T> other(message: String?, data: T? = null) = Resource(Status.TOAST, data, message, null)
    }
}

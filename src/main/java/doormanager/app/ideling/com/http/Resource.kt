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
        fun <T> success(data: T?, message: String? = null) = Resource(0, data, message, null)
        fun <T> error(throwable: Throwable?) = Resource<T>(1, null, null, throwable)
        fun <T> loading() = Resource<T>(2, null, null, null)
        fun <T> empty() = Resource<T>(3, null, null, null)
        fun <T> other(message: String?, data: T? = null) = Resource(4, data, message, null)
    }
}

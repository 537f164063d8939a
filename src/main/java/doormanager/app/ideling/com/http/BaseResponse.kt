package doormanager.app.ideling.com.http

data class BaseResponse<T>(val returncode: Int, val returnmessage: String?, val body: T?)

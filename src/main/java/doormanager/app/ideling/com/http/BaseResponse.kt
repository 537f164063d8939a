/*
 * Defines the common reply envelope: a return code, an optional message and an optional typed
 * body.
 */
package doormanager.app.ideling.com.http

data class BaseResponse<out T>(val returncode: Int, val returnmessage: String?, val body: T?)

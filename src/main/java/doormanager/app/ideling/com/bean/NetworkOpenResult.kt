/*
 * One integer result, compared by value as a data class.
 */
package doormanager.app.ideling.com.bean

data class NetworkOpenResult(val result: Int)

/*
 * Two integer limits, max_hour and max_number, held together as one immutable value.
 */
package doormanager.app.ideling.com.bean

data class OfflineOpenInfo(val max_hour: Int, val max_number: Int)

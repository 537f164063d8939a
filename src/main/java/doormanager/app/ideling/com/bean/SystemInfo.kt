/*
 * Four non-null strings; service, downurl and introduce share their names with SpConstant
 * properties.
 */
package doormanager.app.ideling.com.bean

data class SystemInfo(val service: String, val jsonkey: String, val downurl: String, val introduce: String)

/*
 * The body that checkDLAppVersion returns; every field may be null.
 */
package doormanager.app.ideling.com.bean

data class VersionInfo(val lastestversion: String?, val lowestversion: String?, val address: String?, val msg: String?, val title: String?)

/*
 * What the login calls return; userId, token and phone are required, and the rest may be null.
 */
package doormanager.app.ideling.com.bean

data class UserInfo(val userId: Int, val token: String, val phone: String, val name: String?, val gender: Int?, val imgurl: String?)

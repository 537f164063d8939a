/*
 * Holds two flags: whether the network has internet capability, and whether that network has been
 * validated.
 */
package doormanager.app.ideling.com.http.callback

data class NetState(val connectionState: Boolean, val validatedState: Boolean)

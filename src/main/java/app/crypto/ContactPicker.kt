/*
 * Opens the contacts app's phone picker and reads back the picked entry's name and number from the
 * returned URI.
 */
package app.crypto

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Picks one phone entry from the contacts app: requestCode() asks READ_CONTACTS, resultCode() comes back with the picked row.
 */
object ContactPicker {

    fun requestCode() = 0x21

    fun resultCode() = 0x22

    /**
     * The request code passed here is resultCode(), so onActivityResult has to match on that value
     * before calling readContact.
     */
    fun startPicker(activity: Activity) = activity.startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), resultCode())

    fun readContact(data: Intent, activity: Activity): Pair<String?, String?> {
        activity.contentResolver.query(data.data!!, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
            // Columns come back in projection order, name then number. Spaces are removed from the
            // number, so "138 0000 1111" becomes "13800001111". A null or empty cursor falls
            // through to (null, null).
            if (it.moveToFirst()) return Pair(it.getString(0), it.getString(1)?.replace(" ", ""))
        }
        return Pair(null, null)
    }
}

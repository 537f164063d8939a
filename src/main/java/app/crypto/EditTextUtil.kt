/*
 * Toggles with one call whether an EditText can take focus, both by touch and otherwise.
 */
package app.crypto

import android.widget.EditText

object EditTextUtil {
    /** A disabled field takes no focus (and so opens no keyboard); taps still reach its click listener. */
    fun disableFocus(editText: EditText, disable: Boolean) {
        editText.isFocusable = !disable
        editText.isFocusableInTouchMode = !disable
    }
}

/*
 * Opens or closes the soft keyboard for one EditText through InputMethodManager.
 */
package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {
    /** show: focus the field and open the soft keyboard on it; otherwise close it. */
    fun showKeyboard(editText: EditText, show: Boolean) {
        val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            // Focusing first gives the keyboard a target, because showSoftInput acts on the
            // focused view.
            editText.requestFocus()
            manager.showSoftInput(editText, 0)
        } else {
            // Hiding goes by the field's window token, so it works whether or not the field has
            // focus.
            manager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }
}

/*
 * Sets a maximum length on an EditText.
 */
package utils

import android.text.InputFilter
import android.widget.EditText

object EditTextHelper {
    /** Caps the text at textLength characters; hasHead keeps the filters the field already has in front. */
    fun limitInput(editText: EditText, hasHead: Boolean, textLength: Int) {
        // Appends to the existing filters, so calling twice with hasHead stacks two LengthFilters
        // and the smaller limit wins.
        editText.filters = (if (hasHead) editText.filters else arrayOf()) + InputFilter.LengthFilter(textLength)
    }
}

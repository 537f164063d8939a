/*
 * Replaces an EditText's filters with a symbol filter and a length cap.
 */
package utils

import android.text.InputFilter
import android.widget.EditText
import java.util.regex.Pattern

object InputFilterHelper {
    /** At most maxLength characters; with filterSymbols, typed text containing a match of regex is refused. */
    fun setLimit(editText: EditText, filterSymbols: Boolean, maxLength: Int, regex: String) {
        val pattern = Pattern.compile(regex)
        // Returning "" drops the whole inserted chunk, so pasting text with one match loses all of
        // it; returning null keeps the input. Filters set earlier are discarded.
        val symbolFilter = InputFilter { source, _, _, _, _, _ -> if (filterSymbols && pattern.matcher(source).find()) "" else null }
        editText.filters = arrayOf(symbolFilter, InputFilter.LengthFilter(maxLength))
    }
}

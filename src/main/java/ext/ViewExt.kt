/*
 * Provides a debounced click listener extension.
 */
package ext

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps within one second of the last handled one. */
fun View.onSingleClick(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Each listener keeps its own last time, and the check is strictly greater, so a tap
        // exactly 1000 ms later is still ignored.
        if (now - lastClickTime > 1000) {
            lastClickTime = now
            action()
        }
    }
}

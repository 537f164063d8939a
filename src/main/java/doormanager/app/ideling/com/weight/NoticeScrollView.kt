/*
 * A ScrollView whose scrolledToBottom flag turns true at the first scroll that reaches the end.
 */
package doormanager.app.ideling.com.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.lifecycle.MutableLiveData

/** ScrollView that reports, once its content has been scrolled to the end, scrolledToBottom = true. */
class NoticeScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    val scrolledToBottom = MutableLiveData(false)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Nothing here resets the flag, so once true it stays true even after scrolling back up.
        if (!canScrollVertically(1)) scrolledToBottom.value = true
    }
}

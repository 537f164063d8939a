/*
 * Click listener that does nothing, set on views to swallow taps.
 */
package doormanager.app.ideling.com.ui.management.employee

import android.view.View

//不做任何处理的点击监听, 用于拦截点击
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

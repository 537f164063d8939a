package inhabitant.adapter

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Consumes the click without doing anything.
    }
}

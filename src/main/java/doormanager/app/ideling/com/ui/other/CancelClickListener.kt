/*
 * Dialog button listener whose click does nothing, so the button only dismisses its dialog.
 */
package doormanager.app.ideling.com.ui.other

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}

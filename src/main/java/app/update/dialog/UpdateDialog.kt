/*
 * Shows a modal prompt for an app update, filled from the update view model of a hosting
 * BaseUpdateActivity. onCreateView reads the current VersionInfo once, fills the title and
 * message, and wires the buttons: update starts the package install through AppUpdateVersionUtil,
 * and close reports a failed update and then dismisses. onCreateDialog makes the dialog
 * non-cancelable so that back presses and outside taps cannot close it.
 */
package app.update.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import app.crypto.AppUpdateVersionUtil
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.update.BaseUpdateActivity
import doormanager.app.ideling.com.bean.VersionInfo
import doormanager.app.ideling.com.data.SpConstant

class UpdateDialog : DialogFragment() {

    // Swallows the back key so the dialog cannot be dismissed with it
    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the back key is consumed; returning false for other keys lets them be handled
            // as usual.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            LayoutInflater.from(activity).inflate(
                R.layout.update_dialog,
                container,
                false
            )
        // This time is recorded before the host check, so it is stored even when the host is not a
        // BaseUpdateActivity.
        SpConstant.checkUpdateTime = System.currentTimeMillis()
        val activity = activity
        // With any other host, the inflated view is returned with no text and no click listeners.
        if (activity is BaseUpdateActivity) {
            val versionInfo = activity.updateViewMode.updateInfo.value
            val updateInterface = activity.updateViewMode
            // Commas become line breaks, so "fix a,fix b" displays on two lines.
            val msg = versionInfo?.msg?.replace(",", "\n")
            val lastestVersion = versionInfo?.lastestversion
            view.findViewById<Button>(R.id.updateBtn)?.let {
                // With no latest version, the button gets no listener and a tap does nothing.
                if (lastestVersion != null) {
                    if (updateInterface != null) {
                        it.setOnClickListener {
                            AppUpdateVersionUtil.getInstallPackage(
                                getActivity()!!,
                                lastestVersion, updateInterface
                            )
                        }
                    }
                }
            }
            view.findViewById<TextView>(R.id.updateTitle)?.apply {
                val title = versionInfo?.title ?: ""
                text = title
            }
            view.findViewById<TextView>(R.id.updateContent)?.apply {
                text = msg
            }
            view.findViewById<ImageView>(R.id.updateCloseBtn)?.apply {
                setOnClickListener {
                    // Closing counts as a failed update, and it is reported before the dismiss.
                    updateInterface.onUpdateFailed(getActivity() as Context)
                    this@UpdateDialog.dismiss()
                }
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(this@UpdateDialog.requireContext(), R.style.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }
}

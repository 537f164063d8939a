/*
 * A DialogFragment whose layout, texts, click listeners and cancelability are set through its
 * builder before it is shown. The builder writes straight into the fragment's private fields.
 * onCreateView applies them once to the inflated layout, so changes made after the view exists do
 * not reach it.
 */
package doormanager.app.ideling.com.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import doormanager.app.ideling.com.R

/**
 * A confirm dialog built from a layout: texts and click listeners are set by view id.
 */
class DefaultDialogFragment : DialogFragment() {
    /**
     * Zero until setLayout is called; the builder must set it before show, because onCreateView
     * inflates it.
     */
    private var layoutId = 0
    private val texts = HashMap<Int, String>()
    private val clickListeners = HashMap<Int, View.OnClickListener>()

    /**
     * Uses the app's dialog style instead of the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.dialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        // Ids the layout does not contain are skipped by the safe call.
        texts.forEach { (id, text) -> view.findViewById<TextView>(id)?.text = text }
        clickListeners.forEach { (id, listener) -> view.findViewById<View>(id)?.setOnClickListener(listener) }
        return view
    }

    class DefaultDialogFragmentBuilder(context: Context) {
        private val fragment = DefaultDialogFragment()

        /**
         * Each setter returns the builder, so calls can be chained.
         */
        fun setLayout(layoutId: Int) = apply { fragment.layoutId = layoutId }

        fun setText(viewId: Int, text: String) = apply { fragment.texts[viewId] = text }

        fun setClickListener(viewId: Int, listener: View.OnClickListener) = apply { fragment.clickListeners[viewId] = listener }

        fun setCancelable(cancelable: Boolean) = apply { fragment.isCancelable = cancelable }

        fun show(manager: FragmentManager, tag: String?): DefaultDialogFragment {
            // Returns the same fragment, so the caller can dismiss it later.
            fragment.show(manager, tag)
            return fragment
        }
    }
}

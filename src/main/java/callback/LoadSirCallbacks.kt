/*
 * Each Callback subclass ties one page state to a layout: onCreateView returns the layout resource
 * id, and LoadSir inflates that layout when the callback is shown over a registered view. The five
 * classes differ only in that id.
 */
package callback

import com.kingja.loadsir.callback.Callback
import doormanager.app.ideling.com.R

// The LoadSir pages every list screen registers; RetrofitException.showErrorPage shows ErrorCallback and TimeoutCallback.

class LoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_loading
}

class ErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_error
}

class EmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_empty
}

class TimeoutCallback : Callback() {
    override fun onCreateView() = R.layout.layout_timeout
}

class RetryCallback : Callback() {
    override fun onCreateView() = R.layout.layout_retry
}

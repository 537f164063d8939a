/*
 * A ViewModel with no state or methods of its own.
 */
package doormanager.app.ideling.com.viewmodels.other

import androidx.lifecycle.ViewModel

class AboutUsViewModel : ViewModel()

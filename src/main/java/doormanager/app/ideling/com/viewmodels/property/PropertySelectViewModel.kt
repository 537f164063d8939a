/*
 * Holds the city picked on the city page for use by the area page, plus the two tab titles.
 */
package doormanager.app.ideling.com.viewmodels.property

import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.bean.CityInfo

/**
 * Shared by PropertySelectActivity and its city and area pages: the city picked on the first page.
 */
class PropertySelectViewModel : ViewModel() {

    /**
     * Stays null until a city is picked; shouldInterceptTouch checks it for every touch action,
     * not only the first press.
     */
    val cityInfo = MutableLiveData<CityInfo>()

    fun getTabTitles() = arrayOf(R.string.selectCityText, R.string.selectAreaText)

    // The area tab stays shut until a city is picked
    fun shouldInterceptTouch(event: MotionEvent) = cityInfo.value == null
}

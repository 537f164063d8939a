/*
 * Loads the city list and keeps the full list for searching. The current, possibly filtered, list
 * is exposed through cityList, which is also the item list of ItemBeanViewModel. search filters in
 * memory without a new request, and a click on a CityInfo item sets selectedCity.
 */
package doormanager.app.ideling.com.viewmodels.property

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.CityInfo
import doormanager.app.ideling.com.bean.ItemBean
import doormanager.app.ideling.com.bean.ItemBeanViewModel
import doormanager.app.ideling.com.data.repository.PropertySelectRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PropertySelectCityViewModel(private val repository: PropertySelectRepository) : ViewModel(), ItemBeanViewModel {

    /**
     * Full list from the last successful load; search always filters this list, never an already
     * filtered one.
     */
    var cityItemList: ArrayList<ItemBean> = ArrayList()
    val cityList = MutableLiveData<Resource<ArrayList<ItemBean>>>()
    val selectedCity = MutableLiveData<CityInfo>()
    override val itemListResource: MutableLiveData<Resource<ArrayList<ItemBean>>>
        get() = cityList

    fun search(str: String) {
        // An empty query republishes the full list itself. Any other query yields a new list of
        // the items whose content contains it, so "州" keeps "杭州" and "广州". Items with null content
        // never match.
        cityList.value = Resource.success(if (str == "") cityItemList else ArrayList(cityItemList.filter { it.content?.contains(str) ?: false }))
    }

    override fun handleDataItemClickListener(context: Context, itemBean: ItemBean) {
        // Items that are not CityInfo are ignored.
        if (itemBean is CityInfo) selectedCity.value = itemBean
    }

    fun loadCities(context: Context) {
        launchNetWork({
            repository.getCityList(Api.getDelingParams(emptyMap<String, Any>()))
        }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // A null body becomes an empty list, so the screen shows no cities instead of
                    // failing.
                    cityItemList = ItemBeanViewModel.switchItemBeanList(it.body ?: ArrayList<CityInfo>())
                    cityList.value = Resource.success(cityItemList)
                }
                RETURN_UNLOGIN -> {
                    cityList.value = Resource.other(it.returnmessage)
                    // The message is published before the restart, so the screen can show it.
                    DLApplication.restartLogin(context)
                }
                else -> throw Exception(it.returnmessage)
            }
        }, error = {
            cityList.value = Resource.error(it)
        })
    }
}

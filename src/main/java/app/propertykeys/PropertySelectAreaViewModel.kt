/*
 * Loads the areas of a chosen city, keeps them as the full list and serves them to a list screen
 * through LiveData wrapped in Resource states. requestAreaInfoList clears the list, asks the
 * repository for the city's areas, converts the returned items and stores them in areaItemList.
 * handleFilterStr then publishes filtered views of that list without changing it. A click on an
 * AreaInfo item sends it back to the calling Activity and finishes that Activity.
 */
package app.propertykeys

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.AreaInfo
import doormanager.app.ideling.com.bean.CityInfo
import doormanager.app.ideling.com.bean.ItemBean
import doormanager.app.ideling.com.bean.ItemBeanViewModel
import doormanager.app.ideling.com.data.repository.PropertySelectRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.property.PropertyCertificationActivity
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class PropertySelectAreaViewModel(private val repository: PropertySelectRepository) : ViewModel(), ItemBeanViewModel {

    /**
     * Full unfiltered list from the last load; filtering reads it but never writes to it.
     */
    var areaItemList : ArrayList<ItemBean> = ArrayList()
    val areaItemListResource : MutableLiveData<Resource<ArrayList<ItemBean>>> = MutableLiveData()
    override val itemListResource: MutableLiveData<Resource<ArrayList<ItemBean>>>
        get() = areaItemListResource

    /**
     * An empty string republishes the full list. Otherwise the items whose content contains str
     * are published as a new ArrayList. The match is case-sensitive, so "Ea" keeps "East" but not
     * "east", and items with null content are dropped.
     */
    fun handleFilterStr(str : String){
        if(str.equals("")){
            areaItemListResource.value = Resource.success(areaItemList)
        } else {
            areaItemList.filter {
                it.content?.contains(str) ?: false
            }.apply {
                areaItemListResource.value = Resource.success(ArrayList(this))
            }
        }
    }

    override fun handleDataItemClickListener(context: Context, itemBean: ItemBean) {
        if(itemBean is AreaInfo){
            context?.let {
                val intent = Intent()
                // The chosen area goes back to the caller as JSON under areaInfoKey.
                intent.putExtra(PropertyCertificationActivity.areaInfoKey, Gson().toJson(itemBean))
                // A result can only be set on an Activity; with any other Context the click does
                // nothing.
                if(it is Activity){
                    it.setResult(Activity.RESULT_OK,intent)
                    it.finish()
                }
            }
        }
    }

    fun requestAreaInfoList(context: Context,city : CityInfo){

        // Clearing first keeps areas of a previously chosen city off the screen while the request
        // runs.
        areaItemList = ArrayList()
        areaItemListResource.value = Resource.success(areaItemList)
         launchNetWork(request = {
             val paramsMap = mapOf(
                     "cityid" to city.cityId
             )
             val requestBody = Api.getDelingParams(paramsMap)
             repository.getAreaListFromCity(requestBody)
         },success = {
             when(it.returncode){
                 RETURN_OK -> {
                     // A null body and an empty body both end with an empty list being published.
                     var dataList : ArrayList<ItemBean> ?= it.body as ArrayList<ItemBean>?
                     if(dataList == null || dataList.isEmpty()){
                         areaItemList = ArrayList()
                         areaItemListResource.value = Resource.success(areaItemList)
                     } else {
                         var switchList = ItemBeanViewModel.switchItemBeanList(dataList!!)
                         areaItemList = switchList
                         areaItemListResource.value = Resource.success(areaItemList)
                     }

                 }
                 RETURN_UNLOGIN -> {
                     // The server message is published as the other state before login is
                     // restarted with the given context.
                     areaItemListResource.value = Resource.other(it.returnmessage)
                     DLApplication.restartLogin(context)
                 }
                 // Any other return code is reported as a failure
                 else ->{
                     throw Exception(it.returnmessage)
                 }

             }
         },error = {
             areaItemListResource.value = Resource.error(it)
         })
    }


}

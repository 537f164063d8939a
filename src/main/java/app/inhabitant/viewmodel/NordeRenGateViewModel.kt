/*
 * Loads the gate list for the saved user through the repository and publishes it as a Resource in
 * LiveData, which the shared ItemBean list interface reads through itemListResource. loadGateInfos
 * must run before any list appears. A tap on a GateInfo item then stores it in currentGate for
 * observers. Server return codes map to a success state, a message-only state, or a message
 * followed by re-login, and request failures become an error state.
 */
package app.inhabitant.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.GateInfo
import doormanager.app.ideling.com.bean.ItemBean
import doormanager.app.ideling.com.bean.ItemBeanViewModel
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.repository.InhabitantRoomRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import app.ext.launchNetWork
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class NordeRenGateViewModel(private val repository: InhabitantRoomRepository) : ViewModel(),
    ItemBeanViewModel {
    /**
     * Backing LiveData for the list. An empty body and a converted list are both published as
     * success, so observers get an empty list rather than no value.
     */
    val gateItemListResource = MutableLiveData<Resource<ArrayList<ItemBean>>>()

    override val itemListResource: MutableLiveData<Resource<ArrayList<ItemBean>>>
        get() = gateItemListResource


    fun loadGateInfos(context: Context) {
        // The request block sends only the saved user id as a parameter. The success and error
        // blocks below are the only places that set gateItemListResource.
        launchNetWork(request = {
            val params = Api.getDelingParams(mapOf("userId" to SpConstant.userId))
            repository.selectGate(params)
        }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // A null body and an empty list are handled the same way: success with a new
                    // empty list.
                    val gateInfoList = it.body as ArrayList<*>?
                    if (gateInfoList.isNullOrEmpty()) {
                        val itemList = arrayListOf<ItemBean>()
                        gateItemListResource.value = Resource.success(itemList)
                    } else {
                        // The body is cast to a list of ItemBean and passed through
                        // switchItemBeanList before it is published.
                        val itemList = ItemBeanViewModel.switchItemBeanList(gateInfoList as ArrayList<ItemBean>)
                        gateItemListResource.value = Resource.success(itemList)
                    }
                }
                RETURN_ERROR -> {
                    gateItemListResource.value = Resource.other(it.returnmessage)
                }
                // Not logged in: the server message is published first, then app-level re-login
                // starts with the caller's context.
                RETURN_UNLOGIN -> {
                    gateItemListResource.value = Resource.other(it.returnmessage)
                    DLApplication.reLogin(context)
                }
                else -> throw Exception("")
            }
        }, error = {
            gateItemListResource.value = Resource.error(it)
        }
        )
    }

    /**
     * Holds the last tapped gate. It stays unset until handleDataItemClickListener receives a
     * GateInfo.
     */
    val currentGate = MutableLiveData<GateInfo>()

    override fun handleDataItemClickListener(context: Context, itemBean: ItemBean) {
        // Items that are not GateInfo are ignored, and currentGate keeps its previous value.
        if (itemBean is GateInfo) {
            currentGate.value = itemBean
        }
    }
}

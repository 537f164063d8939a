/*
 * Loads the rooms of one gate through the repository, publishes them as a Resource for the shared
 * ItemBean list interface, and returns a tapped room to the calling screen. loadRoomInfos takes
 * the gate id and maps server return codes to a success state, a message-only state, or a message
 * with re-login. Request failures become an error state. A tap on a RoomInfo turns it into JSON,
 * sets it as the activity result under InhabitantAddActivity's room key and closes the screen, so
 * the host activity is expected to have been started for a result.
 */
package app.inhabitant.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.ItemBean
import doormanager.app.ideling.com.bean.ItemBeanViewModel
import doormanager.app.ideling.com.bean.RoomInfo
import doormanager.app.ideling.com.data.repository.InhabitantRoomRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantAddActivity
import app.ext.launchNetWork
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

class NordeRenRoomViewModel(private val repository: InhabitantRoomRepository) : ViewModel(),ItemBeanViewModel {

    val roomItemListResource = MutableLiveData<Resource<ArrayList<ItemBean>>>()

    override val itemListResource: MutableLiveData<Resource<ArrayList<ItemBean>>>
        get() = roomItemListResource

    override fun handleDataItemClickListener(context: Context, itemBean: ItemBean) {
        // Only RoomInfo taps do anything. Any other item, or a context that is not an Activity,
        // leaves the screen open and unchanged.
        if (itemBean is RoomInfo){
            if (context is Activity){
                val intent=Intent()
                // The room is sent as a Gson JSON string, so the receiver must read it with the
                // same getRoomExtraKey key and parse it back.
                intent.putExtra(InhabitantAddActivity.getRoomExtraKey(),Gson().toJson(itemBean))
                // The result is set before finish so that it reaches the caller together with
                // RESULT_OK.
                context.setResult(Activity.RESULT_OK,intent)
                context.finish()
            }
        }
    }

    /**
     * gateId is the only request parameter. Each call overwrites roomItemListResource when its
     * result arrives.
     */
    fun loadRoomInfos(context: Context, gateId:Int) {
        launchNetWork(request = {
            val params = Api.getDelingParams(mapOf("gateId" to gateId))
            repository.selectRoom(params)
        }, success = {
            when (it.returncode) {
                RETURN_OK -> {
                    // A null or empty body gives success with an empty list, so the screen shows
                    // no rooms rather than an error.
                    val roomInfoList = it.body as ArrayList<*>?
                    if (roomInfoList.isNullOrEmpty()) {
                        val itemList = arrayListOf<ItemBean>()
                        roomItemListResource.value = Resource.success(itemList)
                    } else {
                        val itemList = ItemBeanViewModel.switchItemBeanList(roomInfoList as ArrayList<ItemBean>)
                        roomItemListResource.value = Resource.success(itemList)
                    }
                }
                RETURN_ERROR -> {
                    roomItemListResource.value = Resource.other(it.returnmessage)
                }
                RETURN_UNLOGIN -> {
                    // Publishes the server message, then starts re-login with the given context.
                    roomItemListResource.value = Resource.other(it.returnmessage)
                    DLApplication.reLogin(context)
                }
                else -> throw Exception("")
            }
        }, error = {
            roomItemListResource.value = Resource.error(it)
        }
        )
    }
}

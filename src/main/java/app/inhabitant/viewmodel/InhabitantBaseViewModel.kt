/*
 * Shows a paged list of inhabitant records that are read from a local database, which acts as a
 * cache for a paged network API. The Paging library reads rows for one state through the DAO data
 * source. InhabitantBoundaryCallback asks requestInhabitantInfos for the next page when the list
 * runs out, and the results are written back to the database, which then feeds the list again. The
 * isRefresh flag is shared by the callback and the request code, and it stops further requests
 * once a page comes back short or empty. authInhabitant sends a decision to the server, then
 * updates the cached row and signals the outcome through LiveData.
 */
package app.inhabitant.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.crypto.LogUtils
import app.ext.launchDatabase
import app.ext.launchNetWork
import com.google.gson.Gson
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

abstract class InhabitantBaseViewModel(
        val repository: InhabitantManagementRepository,
        val daoRepository: InhabitantDaoRepository
) : ViewModel() {
    /**
     * Set to loading before an auth request, to other on the ERROR or UNLOGIN return codes, and to
     * error when the request fails.
     */
    val authStateResource = MutableLiveData<Resource<Int>>()
    /**
     * Carries the new state, 1 or 2, only for the transitions that sendRefreshStateResource
     * accepts.
     */
    val refreshStateResource = MutableLiveData<Int>()
    val agreeAuthState = MutableLiveData<Unit>()
    val refuseAuthState = MutableLiveData<Unit>()
    /**
     * Reports the first-page outcome as empty, success, other or error; later pages never set it.
     */
    val stateInfosResource = MutableLiveData<Resource<Unit>>()
    /** 表示是否要触发网络请求加载数据（全部获取时，就不会去请求） */
    private var isRefresh = true
    /**
     * Each call to getPagedList replaces this with a new LiveData.
     */
    var pagedLiveData: LiveData<PagedList<InhabitantInfo>>? = null

    companion object {
        var LOG_TAG = "InhabitantDataSource"
        const val PAGE_SIZE = 30
        const val INITIAL_LOAD_SIZE = 30
        const val PREFETCH_DISTANCE = 15
    }

    /**
     * Placeholders are off, so the list only grows as real rows arrive. Each call builds a new
     * data source and boundary callback for the given stateType.
     */
    fun getPagedList(context : Context,stateType: Int): LiveData<PagedList<InhabitantInfo>> {
        var dataSourceFactory = daoRepository.getInhabitantInfoData(stateType)
        val config = PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(PREFETCH_DISTANCE)
                .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                .build()

        pagedLiveData = LivePagedListBuilder(dataSourceFactory, config)
                .setBoundaryCallback(InhabitantBoundaryCallback(context,stateType))
                .build()
        return pagedLiveData!!
    }


    /**
     * The second block is empty here, while authInhabitant uses it to post loading. The third
     * block handles a response and the fourth handles a failure.
     */
    fun requestInhabitantInfos(context: Context,stateType: Int, pageNumber: Int) {
        this.launchNetWork({
            val arguments = mapOf("userId" to SpConstant.userId,
                    "state" to stateType,
                    "pageNum" to pageNumber,
                    "pageSize" to PAGE_SIZE)
            val params = Api.getDelingParams(arguments)
            repository.requestInhabitantInfoList(params)
        }, {

        }, {
            when (it.returncode) {
                RETURN_OK -> {
                    if (pageNumber == 1){
                        LogUtils.debug(LOG_TAG, "加载初始页数据 state = $stateType")
                    }else{
                        LogUtils.debug(LOG_TAG,"加载第" + pageNumber + " 页数据 state = $stateType")
                    }

                    // A null body leaves this block without touching isRefresh or the cache.
                    var result = it.body as ArrayList<InhabitantInfo>? ?: return@launchNetWork
                    // An empty first page clears the cached rows for this state and reports empty.
                    // Any empty page stops further requests.
                    if (result.size == 0){
                        if (pageNumber == 1){
                            stateInfosResource.value = Resource.empty()
                            clearOldAndInsertNewData(stateType,arrayListOf())
                        }
                        isRefresh = false
                    }else{
                        if (pageNumber == 1){
                            // Only a full page suggests more data: 30 rows keeps requesting, 12
                            // rows stops it.
                            isRefresh = result.size == PAGE_SIZE
                            // The first page replaces every cached row of this state, so stale
                            // rows disappear from the list.
                            clearOldAndInsertNewData(stateType,result)
                            result.forEach {
                                Log.d("devlog","araInfo = ${Gson().toJson(it)}")
                            }
                            stateInfosResource.value = Resource.success(Unit)
                        }else{
                            isRefresh = result.size == PAGE_SIZE
                            insertNewData(result)
                        }
                    }

                }
                RETURN_UNLOGIN -> {
                    stateInfosResource.value = Resource.other(it.returnmessage)
                    DLApplication.handleLoginExpired(context)
                }
                else -> throw Exception("")
            }
        }, {
            // A failed first page falls back to the cache: it reports success if rows for this
            // state exist and error otherwise. It uses postValue because it runs inside the
            // database block.
            if (pageNumber == 1){
                this.launchDatabase {
                    if (daoRepository.getInhabitantInfoDataCount(stateType) > 0){
                        stateInfosResource.postValue(Resource.success(Unit))
                    }else{
                        stateInfosResource.postValue(Resource.error(it))
                    }
                }
            }else{
                // Failures on later pages go to the shared exception handler and leave
                // stateInfosResource unchanged.
                val exception = RetrofitException.retrofitException(it)
                RetrofitException.handleException(context, exception)
            }
        })
    }

    /**
     * Both steps run in one launched block, so the delete finishes before the insert.
     */
    fun clearOldAndInsertNewData(state: Int,newPage: List<InhabitantInfo>){
        this.launchDatabase {
            daoRepository.deleteAllStateInfo(state)
            daoRepository.insertInhabitantInfos(newPage)
        }
    }

    fun insertNewData(newPage: List<InhabitantInfo>){
        this.launchDatabase {
            daoRepository.insertInhabitantInfos(newPage)
        }
    }

    fun authInhabitant(context: Context,inhabitantInfo: InhabitantInfo,
                       state: Int,valuetime: String) {
        this.launchNetWork({
            val arguments = mapOf("applysId" to inhabitantInfo.applyId,
                    "userId" to SpConstant.userId,
                    "areaId" to inhabitantInfo.areaid,
                    "state" to state,
                    "valuetime" to valuetime)
            val params = Api.getDelingParams(arguments)
            repository.authInhabitantInfo(params)
        }, {
            authStateResource.value = Resource.loading()
        }, {
            when (it.returncode) {
                RETURN_OK -> {
                    // This must run before authEmployeeInfoSuccess, which sets
                    // inhabitantInfo.state to 2 on a refusal, because sendRefreshStateResource
                    // compares against the old state.
                    sendRefreshStateResource(inhabitantInfo,state)
                    authEmployeeInfoSuccess(inhabitantInfo,state,valuetime)

                }
                RETURN_ERROR -> {
                    authStateResource.value = Resource.other(it.returnmessage)
                }
                RETURN_UNLOGIN -> {
                    authStateResource.value = Resource.other(it.returnmessage)
                    DLApplication.handleLoginExpired(context)
                }
                else -> throw Exception("")
            }
        }, {
            authStateResource.value = Resource.error(it)
        })
    }

    /**
     * State 1 updates a copy and signals agreeAuthState, state 2 changes the passed object and
     * signals refuseAuthState, and any other state does nothing.
     */
    open fun authEmployeeInfoSuccess(inhabitantInfo: InhabitantInfo,state: Int,valuetime: String) {
        when (state) {
            1 -> {
                val copyInhabitantInfo = inhabitantInfo.copy()
                copyInhabitantInfo.valuetime = valuetime
                copyInhabitantInfo.state = 1
                launchDatabase {
                    daoRepository.updateInhabitantInfos(copyInhabitantInfo)
                }
                viewModelScope.launch {
                    // The signal fires 100 ms later on viewModelScope, and nothing waits for the
                    // separately launched database update to finish.
                    delay(100)
                    agreeAuthState.value = Unit
                }
            }
            2 -> {
                inhabitantInfo.state = 2
                launchDatabase {
                    daoRepository.updateInhabitantInfos(inhabitantInfo)
                }
                viewModelScope.launch {
                    delay(100)
                    refuseAuthState.value = Unit
                }
            }
        }
    }


    /**
     * From state 0, a new state of 1 or 2 is emitted as is. From 1, only 2 is emitted, and from 2
     * or 3, only 1 is emitted. Any other pair, such as 1 to 1, emits nothing.
     */
    fun sendRefreshStateResource(inhabitantInfo: InhabitantInfo,state: Int) {
        when (inhabitantInfo.state) {
            0 -> {
                when (state){
                    1 -> {
                        refreshStateResource.value = 1
                    }
                    2 -> {
                        refreshStateResource.value = 2
                    }
                }
            }
            1 -> {
                if (state == 2){
                    refreshStateResource.value = 2
                }
            }
            2, 3 -> {
                if (state == 1){
                    refreshStateResource.value = 1
                }
            }
        }
    }

    inner class InhabitantBoundaryCallback(val context: Context,val state: Int) : PagedList.BoundaryCallback<InhabitantInfo>() {
        /**
         * No cached rows for this state means page 1 is fetched, unless an earlier empty or short
         * page cleared isRefresh.
         */
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            //第一页没有数据
            if (isRefresh){
                requestInhabitantInfos(context,state, 1)
            }
        }

        override fun onItemAtFrontLoaded(itemAtFront: InhabitantInfo) {
            super.onItemAtFrontLoaded(itemAtFront)
        }

        override fun onItemAtEndLoaded(itemAtEnd: InhabitantInfo) {
            super.onItemAtEndLoaded(itemAtEnd)
            //获取对应事件状态的人数
            this@InhabitantBaseViewModel.launchDatabase {
                val stateDataCount = daoRepository.getInhabitantInfoDataCount(state)
                // Fewer than PAGE_SIZE cached rows means the first page was short, so nothing more
                // is requested.
                if (stateDataCount >= PAGE_SIZE) {
                    //加载第几页数据
                    val page = (stateDataCount - PAGE_SIZE) / PAGE_SIZE + 1 + 1
                    if (isRefresh){
                        requestInhabitantInfos(context,state, page.toInt())
                    }
                }
            }
        }
    }

}

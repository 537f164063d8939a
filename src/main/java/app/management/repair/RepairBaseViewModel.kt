/*
 * Pages repair orders (RepairInfo) from the local database for one state and fills that database
 * from the server as the list reaches its boundaries. getPagedList wires a RepairBoundaryCallback
 * to the paged list, and the callback calls requestRepairInfos when the state's table is empty or
 * its last row is shown. A first page replaces the stored rows for that state, while later pages
 * are appended. updateRepairState sends a new state to the server and, on success, writes it
 * locally and reports through LiveData. The isRefresh flag is shared by the callback and the
 * response handler, and it stops paging once an empty or short page arrives.
 */
package app.management.repair

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.crypto.LogUtils
import app.ext.launchDatabase
import app.ext.launchNetWork
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository
import doormanager.app.ideling.com.data.repository.RepairManagementRepository
import doormanager.app.ideling.com.data.repository.requestRepairInfoList
import doormanager.app.ideling.com.data.repository.updateRepairState
import doormanager.app.ideling.com.http.Api
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.ui.management.repair.RepairDetailActivity
import doormanager.app.ideling.com.ui.management.repair.RepairManagementActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_ERROR
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_OK
import doormanager.app.ideling.com.http.BaseResponseKt.RETURN_UNLOGIN

abstract class RepairBaseViewModel(val repository: RepairManagementRepository, val daoRepository: RepairInfoDaoRepository) : ViewModel(), RepairStateViewModel {

    /**
     * Accepting sends state 1 and processing sends state 2. Both go through the same
     * updateRepairState request.
     */
    override fun acceptBtnListener(context: Context, repairInfo: RepairInfo) = updateRepairState(context, repairInfo, 1)

    override fun processBtnListener(context: Context, repairInfo: RepairInfo) = updateRepairState(context, repairInfo, 2)

    /** The request code is the row's tab (STATE_PROCESS + state); RepairManagementActivity reloads on RESULT_OK. */
    override fun openRepairDetailActivity(context: Context, repairInfo: RepairInfo) =
        (context as Activity).startActivityForResult(RepairDetailActivity.createIntent(context, repairInfo), RepairManagementActivity.STATE_PROCESS + repairInfo.state)

    /**
     * stateInfosResource reports the outcome of list loading. updateRepairStateResource reports
     * the progress of a state change, and refreshStateResource carries the new state value once
     * the server accepts it.
     */
    val stateInfosResource = MutableLiveData<Resource<Unit>>()
    val updateRepairStateResource = MutableLiveData<Resource<Unit>>()
    val refreshStateResource = MutableLiveData<Int>()


    /**
     * True while more pages may exist on the server. It is cleared by an empty page or a page
     * shorter than PAGE_SIZE, and the boundary callback requests nothing while it is false.
     */
    private var isRefresh = true
    var pagedLiveData: LiveData<PagedList<RepairInfo>>? = null

    companion object {
        /**
         * PAGE_SIZE is both the request's pageSize and the threshold for deciding whether another
         * page exists.
         */
        const val PAGE_SIZE: Int = 30
        const val INITIAL_LOAD_SIZE: Int = 30
        const val PREFETCH_DISTANCE: Int = 15
        var TAG = "RepairDataSource"
    }

    /**获取LiveData*/
    fun getPagedList(context: Context, state: Int) : LiveData<PagedList<RepairInfo>> {
        // Each call replaces pagedLiveData with a new list built on the DAO source for this state.
        // Placeholders are off, so only loaded rows are counted.
        pagedLiveData = LivePagedListBuilder<Int, RepairInfo>(
            daoRepository.getRepairInfos(state),
            PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(PREFETCH_DISTANCE)
                .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
                .build())
            .setBoundaryCallback(RepairBoundaryCallback(context, state))
            .build()
        // The non-null assertion holds because the property was assigned just above.
        return pagedLiveData!!
    }


    /**
     * 根据pageNumber去做刷新和下拉加载两种处理的网络请求
     */
    fun requestRepairInfos(context: Context, stateType : Int, pageNumber : Int) {
        launchNetWork({
            // pageNum is 1-based. Page 1 takes the refresh path, and higher numbers append.
            val params = mapOf("userId" to SpConstant.userId,
                    "state" to stateType,
                    "pageNum" to pageNumber,
                    "pageSize" to PAGE_SIZE)
            val repairInfoParams = Api.getDelingParams(params)
            repository.requestRepairInfoList(repairInfoParams)
        }, success = { response ->
            when (response.returncode) {
                RETURN_OK -> {
                    if (pageNumber == 1) LogUtils.debug(TAG, "加载初始页数据 state = $stateType")
                    else LogUtils.debug(TAG, "加载第$pageNumber 页数据 state = $stateType")
                    val body = response.body
                    // An empty result on page 1 marks the list empty and clears that state's
                    // stored rows. An empty result on any page stops further paging.
                    if (body.isNullOrEmpty()) {
                        if (pageNumber == 1) {
                            stateInfosResource.value = Resource.empty()
                            //如果没有数据就将存储的clear一清
                            clearOldAndInsertNewData(stateType, ArrayList())
                        }
                        isRefresh = false
                        return@launchNetWork
                    }
                    if (pageNumber == 1) {
                        // A full page may have a successor. For example, 30 rows keeps paging on,
                        // while 12 rows turns it off.
                        isRefresh = body.size == PAGE_SIZE
                        clearOldAndInsertNewData(stateType, body)
                        stateInfosResource.value = Resource.success(Unit)
                    } else {
                        isRefresh = body.size == PAGE_SIZE
                        insertNewData(body)
                    }
                }
                RETURN_UNLOGIN -> {
                    // A not-logged-in reply is published with the server message before the login
                    // screen is opened.
                    stateInfosResource.value = Resource.other(response.returnmessage)
                    DLApplication.toLogin(context)
                }
                else -> throw Exception("")
            }
        }, error = { throwable ->
            if (pageNumber == 1) {
                // If the first page fails, rows already cached for the state count as success, so
                // the stored list still shows. Only an empty cache reports the error. postValue is
                // used because it may be called from any thread.
                launchDatabase(block1 = {
                    if (daoRepository.getRepairInfosCount(stateType) > 0) stateInfosResource.postValue(Resource.success(Unit))
                    else stateInfosResource.postValue(Resource.error(throwable))
                })
            } else RetrofitException.handleException(context, RetrofitException.retrofitException(throwable))
        })
    }

    /**
     * 刷新数据 第一页数据
     */
    fun clearOldAndInsertNewData(state: Int, newPage: List<RepairInfo>) {
        // The delete and insert run in one block, so the state's old rows are gone before the
        // fresh first page is stored.
        launchDatabase(block1 = {
            daoRepository.deleteAllStateInfo(state)
            daoRepository.insertRepairInfos(newPage)
        })
    }

    /**
     * 下拉获取到的数据插入
     */
    fun insertNewData(newPage: List<RepairInfo>) {
        launchDatabase(block1 = {
            daoRepository.insertRepairInfos(newPage)
        })
    }

    /**
     * 更新报修单状态
     */
    fun updateRepairState(context: Context, repairInfo : RepairInfo, state : Int) {
        launchNetWork({
            val params = mapOf("repairId" to repairInfo.repairId,
                    "state" to state)
            val repairInfoParams = Api.getDelingParams(params)
            repository.updateRepairState(repairInfoParams)
        }, {
            // The second lambda publishes a loading state for the update.
            updateRepairStateResource.setValue(Resource.loading())
        }, { response ->
            when(response.returncode) {
                RETURN_OK -> {
                    // The new state is emitted before the local row is changed.
                    refreshStateResource.setValue(state)
                    updateRepairStateSuccess(repairInfo, state)
                }
                RETURN_ERROR -> updateRepairStateResource.setValue(Resource.other(response.returnmessage))
                RETURN_UNLOGIN -> {
                    updateRepairStateResource.setValue(Resource.other(response.returnmessage))
                    DLApplication.toLogin(context)
                }
                else -> throw Exception("")
            }
        }, { throwable ->
            updateRepairStateResource.setValue(Resource.error(throwable))
        })
    }

    /**
     * 修改成功之后，数据库更新
     */
    open fun updateRepairStateSuccess(repairInfo : RepairInfo, state : Int) {
        // Mutates the caller's RepairInfo in place, so anything holding this object sees the new
        // state.
        repairInfo.apply {
            this.state = state
        }
        launchDatabase(block1 = {
            daoRepository.updateRepairInfos(repairInfo)
        })
        // Success is published after 100 ms from a separate coroutine. The code does not make it
        // wait for the database update job.
        viewModelScope.launch {
            delay(100)
            updateRepairStateResource.setValue(Resource.success(Unit))
        }
    }

    inner class RepairBoundaryCallback(val context: Context, val state: Int) : PagedList.BoundaryCallback<RepairInfo>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            // The first page is fetched only while isRefresh is true. After an empty first page it
            // is false, so an empty table does not trigger repeated requests.
            if (isRefresh) requestRepairInfos(context, state, 1)
        }

        override fun onItemAtFrontLoaded(itemAtFront: RepairInfo) {
            super.onItemAtFrontLoaded(itemAtFront)
        }

        /**
         * Runs when the last stored row is bound. Fewer than PAGE_SIZE stored rows never leads to
         * a request.
         */
        override fun onItemAtEndLoaded(itemAtEnd: RepairInfo) {
            super.onItemAtEndLoaded(itemAtEnd)
            launchDatabase(block1 = {
                val count = daoRepository.getRepairInfosCount(state)
                if (count >= PAGE_SIZE) {
                    // This computes the next page from the stored count. For example, 30 → 0/30+2
                    // = 2, 59 → 29/30+2 = 2, and 60 → 30/30+2 = 3.
                    val page = ((count - PAGE_SIZE) / PAGE_SIZE) + 1 + 1L
                    LogUtils.debug(TAG, "onItemAtEndLoaded  state = $state  count = ${count - PAGE_SIZE}  isRefresh = $isRefresh  pageNumber = $page")
                    // The request is skipped once a short or empty page has cleared isRefresh.
                    if (isRefresh) requestRepairInfos(context, state, page.toInt())
                }
            })
        }
    }

}

/*
 * Shows a paged list of repair records in the process state, with pull-to-refresh and LoadSir
 * status pages. initView sets up the refresh layout, the RecyclerView with its paging adapter, and
 * a LoadService wrapped around the refresh layout. initData requests page 1. initObserver feeds
 * the paged list into the adapter and maps each Resource status to the spinner, status page,
 * loading dialog or toast. The fragment also passes counts to, and reads a refresh flag from, a
 * ViewModel it shares with its host activity. loadService is lateinit and assigned in initLoadSir,
 * so observers that touch it must fire only after initView has run.
 */
package doormanager.app.ideling.com.ui.management.repair

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.BaseFragment
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.http.MyRetrofit
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.ui.management.repair.adapter.RepairStatePagingAdapter
import app.crypto.LogUtils
import doormanager.app.ideling.com.viewmodels.management.repair.RepairManagementViewModel
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessViewModel
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Process

class RepairProcessStateFragment : BaseFragment() {
    /**
     * Scoped to this fragment and built through the injector factory. It owns the paged data and
     * the network request results.
     */
    val viewModel by lazy {
        ViewModelProvider(this,
            InjectorUtils.provideRepairProcessViewModelFactory())
            .get(RepairProcessViewModel::class.java)
    }
    private lateinit var mAdapter: RepairStatePagingAdapter
    /**
     * Scoped to the host activity, so its state and needRefresh values are shared with anything
     * else using that activity. activity!! throws if the fragment is detached when this is first
     * read.
     */
    val activityViewModel by lazy {
        ViewModelProvider(activity!!).get(RepairManagementViewModel::class.java)
    }

    override fun getContentViewId(): Int {
        return R.layout.repair_process_fragment
    }

    override fun initTitle(view: View) {

    }
    override fun initView(view: View) {
        // The spread of a one-element IntArray gives the refresh spinner a single theme colour.
        view.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.setColorSchemeColors(*IntArray(1) {
            ContextCompat.getColor(activity!!, R.color.mThemeColor)
        })
        view.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.setOnRefreshListener {
            requestData()
        }
        view.findViewById<RecyclerView>(R.id.processStateRecyclerView)?.layoutManager = LinearLayoutManager(activity)
        //实例化并设置adapter
        mAdapter = RepairStatePagingAdapter(activity!!, viewModel)
        view.findViewById<RecyclerView>(R.id.processStateRecyclerView)?.adapter = mAdapter
        // 初始化LoadSir
        initLoadSir()



    }

    override fun initData() {
        // 请求数据
        requestData()
    }

    override fun initListener() {

    }

    override fun initObserver() {
        // Each new PagedList replaces the adapter's contents. The adapter diffs it against the
        // previous list.
        viewModel.getPagedList(activity!!, RepairInfo_Process).observe(this, Observer<PagedList<RepairInfo>> {
            mAdapter.submitList(it)
        })
        // Result of the list request. SUCCESS, ERROR and EMPTY all stop the spinner. MESSAGE only
        // shows a toast and leaves the spinner as it is.
        viewModel.stateInfosResource.observe(this, Observer<Resource<Unit>> {
            when (it.status) {
                Status.SUCCESS -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.isRefreshing = false
                    loadService.showSuccess()
                }
                Status.ERROR -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.isRefreshing = false
                    // An ERROR that carries no throwable stops the spinner but leaves the status
                    // page unchanged.
                    it.throwable?.let { throwable ->
                        val exception = RetrofitException.retrofitException(throwable)
                        RetrofitException.showErrorPage(exception, loadService)
                        RetrofitException.handleException(activity!!, exception)
                    }
                }
                Status.EMPTY -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }
                Status.MESSAGE -> {
                    it.message?.let { message -> showToast(message) }
                }
            }
        })
        // Result of a repair state update. It drives the modal loading dialog rather than the
        // status page, and it is observed with the view lifecycle.
        viewModel.updateRepairStateResource.observe(viewLifecycleOwner, Observer<Resource<Unit>> {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    // A null paged list counts as 0. So after an update, for example one that
                    // removes the last record, the empty page is shown.
                    val size = viewModel.pagedLiveData?.value?.size ?: 0
                    LogUtils.debug(MyRetrofit.RetrofitTAG, "size = $size")
                    // 列表为空时显示空页面
                    if (size == 0) {
                        loadService.showCallback(EmptyCallback::class.java)
                    }
                }
                Status.ERROR -> {
                    hideLoadingDialog()
                    it.throwable?.let { throwable ->
                        val exception = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(activity!!, exception)
                    }
                }
                Status.LOADING -> {
                    showLoadingDialog()
                }
                Status.MESSAGE -> {
                    hideLoadingDialog()
                    it.message?.let { message -> showToast(message) }
                }
            }
        })
        // The count is forwarded to the activity-scoped state. Null values are skipped.
        viewModel.refreshStateResource.observe(this, Observer<Int> {
            it?.let { count ->
                activityViewModel.state.value = count
            }
        })
        // 页面恢复时按需刷新
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                // The flag is cleared before refreshing, so one request to refresh triggers one
                // reload on the next resume only.
                if (activityViewModel.needRefresh) {
                    activityViewModel.needRefresh = false
                    refreshView()
                }
            }
        })
    }
    /**
     * 刷新页面
     */
    fun refreshView() {
        // The spinner is turned on by hand because this path does not come from a swipe gesture.
        view?.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView)?.isRefreshing = true
        requestData()
        // Hides any empty or error page at once so the list shows during the reload. The later
        // stateInfosResource result may bring a status page back.
        loadService.showSuccess()
    }

    fun requestData() {
        // Always asks for page 1 of RepairInfo_Process records. `activity as Context` throws if
        // the fragment is detached.
        viewModel.requestRepairInfos(activity as Context, RepairInfo_Process, 1)
    }

    private lateinit var loadService: LoadService<*>
    /**
     * 初始化LoadSir
     */
    fun initLoadSir() {
        // Registers on the refresh layout, so status pages replace the list area. The default
        // LoadingCallback stays visible until the first status arrives.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
            .register(view?.findViewById<SwipeRefreshLayout>(R.id.processStateRefreshView), object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    // Retry from a status page: shows loading and then repeats the same page-1
                    // request.
                    loadService.showCallback(LoadingCallback::class.java)
                    requestData()
                }
            })
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 工厂方法，创建对象
         */
        @JvmStatic
        fun newInstance(): RepairProcessStateFragment {
            // The arguments bundle is empty. Nothing is passed to the fragment through it.
            val args = Bundle()
            val fragment = RepairProcessStateFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

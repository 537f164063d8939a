/*
 * Shows a paged list of repair records in the processed state, with pull-to-refresh and LoadSir
 * status pages for loading, error, empty and retry. initView builds the RecyclerView, the adapter
 * and the LoadSir service. initListener then feeds the paged list into that adapter and turns each
 * Status from stateInfosResource into a status page. Every fetch goes through requestData, and its
 * outcome reaches the screen only through the observed LiveData. A flag on the activity-scoped
 * view model triggers a single refresh the next time the fragment resumes.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.RetryCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.LazyBaseFragment
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.ui.management.repair.adapter.RepairStatePagingAdapter
import doormanager.app.ideling.com.viewmodels.management.repair.RepairManagementViewModel
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessedViewModel
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Processed

class RepairProcessedStateFragment : LazyBaseFragment() {
    /**
     * Assigned in initView. The observers set up in initListener use it, so initView must have run
     * first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RepairStatePagingAdapter
    private lateinit var loadService: LoadService<*>

    /**
     * Built on first access with the factory from InjectorUtils, and scoped to this fragment.
     */
    val viewModel: RepairProcessedViewModel by lazy {
        ViewModelProvider(this, InjectorUtils.provideRepairProcessedViewModelFactory())
            .get(RepairProcessedViewModel::class.java)
    }

    val activityViewModel: RepairManagementViewModel by lazy {
        // Scoped to the hosting activity, so any fragment in the same activity reads and writes
        // the same needRefresh flag. Accessing it while detached throws, because of activity!!.
        ViewModelProvider(activity!!)
            .get(RepairManagementViewModel::class.java)
    }

    companion object {
        /**
         * The arguments bundle is always empty, so the fragment needs no parameters.
         */
        @JvmStatic
        fun newInstance(): RepairProcessedStateFragment {
            val args = Bundle()
            val fragment = RepairProcessedStateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentViewId(): Int = R.layout.repair_processed_fragment

    override fun getRootViewBackgroundColorRes(): Int = R.color.homePageBG

    override fun initObserver() {
    }

    override fun initData() {
        requestData()
    }

    override fun initListener() {
        // Each list emitted for the processed state is handed to the adapter with submitList.
        viewModel.getPagedList(activity!!, RepairInfo_Processed).observe(this, Observer {
            mAdapter.submitList(it)
        })

        // SUCCESS, ERROR and EMPTY all stop the refresh spinner. MESSAGE only shows a toast and
        // leaves both the spinner and the status page as they are.
        viewModel.stateInfosResource.observe(this, Observer { result ->
            when (result.status) {
                // loaded
                Status.SUCCESS -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
                        ?.isRefreshing = false
                    loadService.showSuccess()
                }
                // failed
                Status.ERROR -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
                        ?.isRefreshing = false
                    // If throwable is null, the spinner stops but no error page or error handling
                    // follows.
                    result.throwable?.let {
                        val error = RetrofitException.retrofitException(it)
                        RetrofitException.showErrorPage(error, loadService)
                        RetrofitException.handleException(activity!!, error)
                    }
                }
                // no data
                Status.EMPTY -> {
                    view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
                        ?.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }
                // message to show
                Status.MESSAGE -> {
                    result.message?.let { showToast(it) }
                }
            }
        })

        // Runs on every ON_RESUME. The flag is cleared before refreshView, so each time the flag
        // is set causes exactly one refresh.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                if (activityViewModel.needRefresh) {
                    activityViewModel.needRefresh = false
                    refreshView()
                }
            }
        })
    }

    override fun initView(view: View) {
        this.view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
            ?.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.mThemeColor))
        this.view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
            ?.setOnRefreshListener { requestData() }

        this.view?.findViewById<RecyclerView>(R.id.processedStateRecyclerView)?.layoutManager =
            LinearLayoutManager(activity)

        // The adapter receives the same view model instance the fragment observes.
        mAdapter = RepairStatePagingAdapter(activity!!, viewModel)

        this.view?.findViewById<RecyclerView>(R.id.processedStateRecyclerView)?.adapter =
            mAdapter

        // Must run after the layout exists, because LoadSir is registered on the
        // SwipeRefreshLayout found in it.
        initLoadSir()
    }

    fun initLoadSir() {
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(RetryCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()

        // LoadingCallback is the default, so the loading page covers the list until an observer
        // branch calls showSuccess or showCallback.
        loadService = loadSir.register(
            view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView),
            object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    //成功的页面可能是表格、列表、九宫格、viewPager这样的布局，
                    //这里实现RecyclerView 点击刷新功能的例子
                    loadService.showCallback(LoadingCallback::class.java)
                    // The loading page shown just before this stays up until stateInfosResource
                    // reports a result.
                    requestData()
                }
            }
        )
    }

    override fun initTitle(view: View) {
    }

    fun refreshView() {
        view?.findViewById<SwipeRefreshLayout>(R.id.processedStateRefreshView)
            ?.isRefreshing = true
        requestData()
        // Shows the success page right away, so the current list stays visible under the spinner
        // instead of the loading page. The observer's later result then replaces it.
        loadService.showSuccess()
    }

    fun requestData() {
        // Always asks for page 1 of processed records. The cast fails with an exception if the
        // fragment has no activity.
        viewModel.requestRepairInfos(activity as Context, RepairInfo_Processed, 1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

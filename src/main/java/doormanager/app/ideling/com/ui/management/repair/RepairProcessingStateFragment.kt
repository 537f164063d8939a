/*
 * Shows the repair records in the processing state as a paged list inside a swipe-to-refresh view,
 * wrapped by a LoadSir layer that switches between the loading, content, empty, error and timeout
 * pages. requestData asks RepairProcessingViewModel for page 1. The paged-list observer feeds the
 * adapter, and stateInfosResource picks which status page to show and stops the spinner.
 * updateRepairStateResource drives a loading dialog for update actions. refreshStateResource is
 * copied into the activity-scoped RepairManagementViewModel, whose needRefresh flag triggers one
 * refresh on the next resume.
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
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.LazyBaseFragment
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.ui.management.repair.adapter.RepairStatePagingAdapter
import doormanager.app.ideling.com.viewmodels.management.repair.RepairManagementViewModel
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessingViewModel
import kotlinx.android.synthetic.main.repair_processing_fragment.*
import kotlin.jvm.JvmStatic
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Processing

class RepairProcessingStateFragment : LazyBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = RepairProcessingStateFragment().apply {
            // The arguments bundle is empty, so the fragment reads nothing from it.
            arguments = Bundle().apply {
            }
        }
    }

    val activityViewModel by lazy {
        // Scoped to the host activity, so this instance is shared with everything else in that
        // activity; activity!! throws if the fragment is not attached.
        ViewModelProvider(activity!!).get(RepairManagementViewModel::class.java)
    }

    val viewModel by lazy {
        // Scoped to this fragment and built through the injector factory, so each fragment
        // instance has its own paging state.
        ViewModelProvider(this, InjectorUtils.provideRepairProcessingViewModelFactory())
            .get(RepairProcessingViewModel::class.java)
    }

    private lateinit var mAdapter: RepairStatePagingAdapter

    override fun initView(view: View) {
        processingStateRefreshView?.run {
            setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.mThemeColor))
        }

        processingStateRefreshView?.setOnRefreshListener {
            requestData()
        }

        processingStateRecyclerView?.layoutManager = LinearLayoutManager(activity)
        // The observer on getPagedList calls submitList on mAdapter, so the adapter must exist
        // before that observer fires.
        mAdapter = RepairStatePagingAdapter(activity!!, viewModel)
        processingStateRecyclerView?.adapter = mAdapter

        initLoadSir()
    }
    /**
     * Assigned only in initLoadSir; refreshView and the status observers throw if they run before
     * it is set.
     */
    private lateinit var loadService: LoadService<*>

    fun initLoadSir() {
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
        // The lambda runs when the user taps a status page such as error or empty: it shows the
        // loading page and requests again. Loading is the default callback, so it appears as soon
        // as registration is done.
        loadService = loadSir.register(processingStateRefreshView) {
            loadService.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    fun refreshView() {
        // Setting this starts the spinner without a swipe, so a refresh made in code looks the
        // same as a manual one.
        processingStateRefreshView?.isRefreshing = true
        requestData()
        // Shows the content at once, so any empty or error page is replaced by the spinning
        // refresh view; stateInfosResource then sets the final page.
        loadService.showSuccess()
    }

    fun requestData() {
        // Always asks for page 1 of the processing state, so every refresh restarts from the first
        // page.
        viewModel.requestRepairInfos(activity as Context, RepairInfo_Processing, 1)
    }

    override fun initTitle(view: View) {}

    override fun getContentViewId(): Int = R.layout.repair_processing_fragment

    override fun getRootViewBackgroundColorRes(): Int = R.color.homePageBG

    override fun initData() {
       requestData()
    }

    override fun initListener() {}

    override fun initObserver() {
        // Observers bound to the fragment's lifecycle stop on destroy, so they are not leaked.
        viewModel.getPagedList(activity!!, RepairInfo_Processing).observe(this, Observer {
            mAdapter.submitList(it)
        })
        viewModel.stateInfosResource.observe(this, Observer {
            when(it.status) {
                // success
                Status.SUCCESS -> {
                    processingStateRefreshView?.isRefreshing = false
                    loadService.showSuccess()
                }
                // empty
                Status.EMPTY -> {
                    processingStateRefreshView?.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }
                // error
                Status.ERROR -> {
                    processingStateRefreshView?.isRefreshing = false
                    // With a null throwable the spinner stops but the current page stays as it is.
                    it.throwable?.let {
                        val exception = RetrofitException.retrofitException(it)
                        RetrofitException.showErrorPage(exception, loadService)
                        RetrofitException.handleException(activity!!, exception)
                    }
                }
                // message
                Status.MESSAGE -> {
                    // Unlike the other branches, this one leaves isRefreshing untouched.
                    it.message?.let { showToast(message = it) }
                }
            }
        })

        viewModel.updateRepairStateResource.observe(this, Observer {
            when(it.status) {
                // success
                Status.SUCCESS -> {
                    hideLoadingDialog()
                    // A missing paged list counts as size 0, so an update that leaves no loaded
                    // items shows the empty page.
                    val size = viewModel.pagedLiveData?.value?.size ?: 0
                    if (size == 0) loadService.showCallback(EmptyCallback::class.java)
                }
                // loading
                Status.LOADING -> showLoadingDialog()
                // message
                Status.MESSAGE -> {
                    hideLoadingDialog()
                    it.message?.let { showToast(message = it) }
                }
                // error
                Status.ERROR -> {
                    hideLoadingDialog()
                    it.throwable?.let {
                        val exception = RetrofitException.retrofitException(it)
                        RetrofitException.handleException(activity!!, exception)
                    }
                }
            }
        })

        viewModel.refreshStateResource.observe(this, Observer {
            // Null values are skipped, so the shared state only ever gets non-null values.
            it?.let { activityViewModel.state.value = it }
        })

        lifecycle.addObserver(object: LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                if (activityViewModel.needRefresh) {
                    // The flag is cleared before refreshView, so a refresh asked for once runs on
                    // one resume only.
                    activityViewModel.needRefresh = false
                    refreshView()
                }
            }
        })
    }
}

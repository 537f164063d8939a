/*
 * Shows the paged list of inhabitants in the Effective state, with pull-to-refresh and LoadSir
 * status pages (loading, error, empty, timeout) wrapped around the list. initView builds the
 * adapter and status pages, initObserver wires the view model's LiveData to the list, spinner,
 * dialogs and pages, and initData sends the first request for page 1. The fragment shares tab
 * position, a refresh event and an effective-done flag with the host activity's view model.
 * mAdapter and loadService are lateinit, so initView must run before any observer fires or any
 * request result arrives.
 */
package doormanager.app.ideling.com.ui.management.inhabitant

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
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.LazyBaseFragment
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import inhabitant.adapter.InhabitantStatePagingAdapter
import app.inhabitant.viewmodel.InhabitantApprovedViewModel
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantManagementViewModel
import kotlinx.android.synthetic.main.inhabitant_effective_fragment.*
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Effective

/**
 * 已授权
 */
class InhabitantEffectiveStateFragment : LazyBaseFragment() {

    /**
     * Scoped to the host activity, so this tab and the activity share tabPosition, refreshEvent
     * and the effective-done flag.
     */
    private val activityViewModel by lazy { ViewModelProvider(activity!!).get(InhabitantManagementViewModel::class.java) }
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtils.provideInhabitantEffectiveStateViewModelFactory()).get(InhabitantApprovedViewModel::class.java) }
    /**
     * Assigned in initLoadSir; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadService: LoadService<*>
    lateinit var mAdapter: InhabitantStatePagingAdapter

    override fun getContentViewId(): Int = R.layout.inhabitant_effective_fragment

    override fun getRootViewBackgroundColorRes(): Int {
        return R.color.homePageBG
    }

    override fun initListener() {
    }

    override fun initTitle(view: View) {
    }

    override fun initView(view: View) {
        effectiveStateRefreshView?.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.mThemeColor))
        // Pull-to-refresh requests page 1 again; the spinner is cleared only by the ERROR, SUCCESS
        // and NORMAL branches of the stateInfosResource observer.
        effectiveStateRefreshView?.setOnRefreshListener { requestData() }
        effectiveStateRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mAdapter = InhabitantStatePagingAdapter(activity!!, viewModel)
        effectiveStateRecyclerView?.adapter = mAdapter
        initLoadSir()
    }

    override fun initObserver() {
        // Each emitted paged list replaces the adapter's contents wholesale.
        viewModel.getPagedList(activity!!, InhabitantState_Effective).observe(this, Observer {
            mAdapter.submitList(it)
        })
        // Result of the list request: ERROR converts the throwable with RetrofitException to
        // choose an error page and handle it, SUCCESS shows the list, NORMAL shows the empty page.
        viewModel.stateInfosResource.observe(this, Observer {
            when (it.status) {
                Resource.Status.ERROR -> {
                    effectiveStateRefreshView?.isRefreshing = false
                    it.throwable?.let { throwable ->
                        val retrofitError = RetrofitException.retrofitException(throwable)
                        RetrofitException.showErrorPage(retrofitError, loadService)
                        RetrofitException.handleException(activity!!, retrofitError)
                    }
                }
                Resource.Status.TOAST -> {
                    it.message?.let {
                        showToast(it)
                    }
                }
                Resource.Status.SUCCESS -> {
                    effectiveStateRefreshView?.isRefreshing = false
                    loadService.showSuccess()
                }
                Resource.Status.NORMAL -> {
                    effectiveStateRefreshView?.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }
            }
        })
        // Tracks an approve or refuse request: the loading dialog opens on LOADING and closes on
        // ERROR or TOAST; on success it is closed by the agreeAuthState or refuseAuthState
        // observers below.
        viewModel.authStateResource.observe(this, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    showLoadingDialog()
                }
                Resource.Status.ERROR -> {
                    hideLoadingDialog()
                    it.throwable?.let { throwable ->
                        val error = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(activity!!, error)
                    }
                }
                Resource.Status.TOAST -> {
                    hideLoadingDialog()
                    it.message?.let {
                        showToast(it)
                    }
                }
            }
        })
        viewModel.agreeAuthState.observe(this, Observer {
            hideLoadingDialog()
        })
        viewModel.refuseAuthState.observe(this, Observer {
            hideLoadingDialog()
            // A null list counts as size 0, so after a refusal that leaves no items the empty page
            // is shown.
            val size = viewModel.pagedLiveData?.value?.size ?: 0
            if (size == 0) {
                loadService.showCallback(EmptyCallback::class.java)
            }
        })
        // Null values are skipped; any other value is written to the activity's tabPosition.
        viewModel.refreshStateResource.observe(this, Observer {
            it?.let {
                activityViewModel.tabPosition.value = it
            }
        })
        activityViewModel.refreshEvent.observe(this, Observer {
            refreshView()
        })
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                // The flag is cleared before refreshing so later resumes do not refresh again
                // until it is set once more.
                if (activityViewModel.isEffectiveDone()) {
                    activityViewModel.setEffectiveDone(false)
                    refreshView()
                }
            }
        })
    }

    fun initLoadSir() {
        // Registers the status pages over the refresh view; the loading page shows until the first
        // result replaces it.
        loadService = LoadSir.Builder()
                .addCallback(LoadingCallback())
                .addCallback(ErrorCallback())
                .addCallback(EmptyCallback())
                .addCallback(TimeoutCallback())
                .setDefaultCallback(LoadingCallback::class.java)
                .build()
                .register(effectiveStateRefreshView, Callback.OnReloadListener {
                    // Tapping an error or empty page shows the loading page, then sends the
                    // request again.
                    loadService.showCallback(LoadingCallback::class.java)
                    requestData()
                })
    }

    fun refreshView() {
        effectiveStateRefreshView?.isRefreshing = true
        requestData()
        // The list page is shown right away, before the new result arrives; the stateInfosResource
        // observer then replaces it with the outcome.
        loadService.showSuccess()
    }

    fun requestData() {
        // Always asks for page 1 of the Effective state.
        viewModel.requestInhabitantInfos(activity as Context, InhabitantState_Effective, 1)
    }

    override fun initData() {
        requestData()
    }

    companion object {
        @JvmStatic
        fun newInstance(): InhabitantEffectiveStateFragment {
            // The bundle stays empty; no arguments are read by this fragment.
            val args = Bundle()

            val fragment = InhabitantEffectiveStateFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

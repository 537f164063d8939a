/*
 * Shows a paged list of inhabitants in the InhabitantState_Process state inside a swipe-to-refresh
 * layout wrapped by a LoadSir load service. initView creates the adapter and the load service.
 * Data requests go through the fragment-scoped view model, and the results come back as LiveData
 * resources. Their status decides the refresh spinner, the LoadSir page and the loading dialog. An
 * activity-scoped view model carries a processing-done flag and the tab position.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.BaseFragment
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import inhabitant.adapter.InhabitantStatePagingAdapter
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantManagementViewModel
import app.inhabitant.viewmodel.InhabitantPendingViewModel
import kotlinx.android.synthetic.main.inhabitant_process_fragment.*
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Process

class InhabitantProcessStateFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so it shares tabPosition and the processing-done flag with
     * other users of that activity's view model. activity!! throws if the fragment is detached.
     */
    private val activityViewModel: InhabitantManagementViewModel by lazy {
        ViewModelProvider(activity!!).get(InhabitantManagementViewModel::class.java)
    }
    /**
     * Scoped to this fragment and built through the injector factory. The same instance is also
     * passed to the adapter.
     */
    private val viewModel: InhabitantPendingViewModel by lazy {
        ViewModelProvider(this, InjectorUtils.provideInhabitantProcessStateViewModelFactory())
            .get(InhabitantPendingViewModel::class.java)
    }
    /**
     * Both loadService and mAdapter are assigned only in initView. An observer or listener that
     * reaches them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<*>
    private lateinit var mAdapter: InhabitantStatePagingAdapter

    companion object {
        @JvmStatic
        fun newInstance(): InhabitantProcessStateFragment {
            // The bundle stays empty and no arguments are read back.
            val bundle = Bundle()
            val fragment = InhabitantProcessStateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.inhabitant_process_fragment
    }

    override fun initTitle(view: View) {

    }

    override fun initListener() {
    }

    override fun initObserver() {
        // Each new paged list replaces the adapter contents through submitList.
        viewModel.getPagedList(activity!!, InhabitantState_Process).observe(this, Observer {
            mAdapter.submitList(it)
        })
        // SUCCESS, ERROR and EMPTY each stop the swipe spinner and then choose the LoadSir page.
        // MESSAGE leaves both the spinner and the page as they are.
        viewModel.stateInfosResource.observe(this, Observer { authEventListResource ->
            when (authEventListResource.status) {
                Status.SUCCESS -> {
                    processStateRefreshView?.isRefreshing = false
                    loadService.showSuccess()
                }
                Status.ERROR -> {
                    processStateRefreshView?.isRefreshing = false
                    // An error without a throwable only stops the spinner. Otherwise the throwable
                    // is converted once, and the result is used both to choose the error page and
                    // for activity-level handling.
                    authEventListResource.throwable?.let {
                        val throwable = RetrofitException.retrofitException(it)
                        RetrofitException.showErrorPage(throwable, loadService)
                        RetrofitException.handleException(activity!!, throwable)
                    }
                }
                Status.EMPTY -> {
                    processStateRefreshView?.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }
                Status.MESSAGE -> {
                    authEventListResource.message?.let {
                        showErrorMessage(it)
                    }
                }
            }
        })
        // This resource drives the blocking dialog: LOADING shows it, while ERROR and MESSAGE hide
        // it. SUCCESS is not handled here; the agree and refuse observers below hide the dialog.
        viewModel.authStateResource.observe(this, Observer {
            when (it.status) {
                Status.ERROR -> {
                    hideLoadingDialog()
                    it.throwable?.let { throwable ->
                        val error = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(activity!!, error)
                    }
                }
                Status.LOADING -> {
                    showLoadingDialog()
                }
                Status.MESSAGE -> {
                    hideLoadingDialog()
                    it.message?.let { message ->
                        showErrorMessage(message)
                    }
                }
            }
        })
        viewModel.agreeAuthState.observe(this, Observer {
            hideLoadingDialog()
            // A null pagedLiveData or a null list counts as size 0. Any size of 0 switches to the
            // empty page.
            val size = viewModel.pagedLiveData?.value?.size ?: 0
            if (size == 0) {
                loadService.showCallback(EmptyCallback::class.java)
            }
        })
        viewModel.refuseAuthState.observe(this, Observer {
            hideLoadingDialog()
            val size = viewModel.pagedLiveData?.value?.size ?: 0
            if (size == 0) {
                loadService.showCallback(EmptyCallback::class.java)
            }
        })
        // A non-null value is forwarded to the activity view model as the tab position. A null
        // value is ignored.
        viewModel.refreshStateResource.observe(this, Observer {state->
            state?.let {
                activityViewModel.tabPosition.value = it
            }
        })
        // On every resume, reloads only if the activity flag says processing is done. The flag is
        // cleared before refreshing, so later resumes don't reload again until it is set once
        // more.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                if (activityViewModel.isProcessingDone()) {
                    activityViewModel.setProcessingDone(false)
                    refreshView()
                }
            }
        })
    }

    override fun initData() {
        requestData()
    }

    fun initLoadSir() {
        // Registering on processStateRefreshView lets LoadSir pages take that layout's place.
        // Because of the default callback, the loading page shows until showSuccess or
        // showCallback is called.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
            .register(
                processStateRefreshView,
                object : Callback.OnReloadListener {
                    override fun onReload(v: View?) {
                        //点击重试的时候回调
                        loadService.showCallback(LoadingCallback::class.java)
                        // The outcome of this retry arrives through stateInfosResource, which then
                        // picks the next page.
                        requestData()
                    }
                })
    }

    fun refreshView() {
        processStateRefreshView?.isRefreshing = true
        requestData()
        // showSuccess runs right after the request starts, not when it finishes, so the list area
        // appears at once while the spinner turns. The result observer may later replace it with
        // the empty or error page.
        loadService.showSuccess()
    }

     fun requestData() {
        // Always asks for page 1 of the process state. Casting a null activity to Context throws
        // if the fragment is detached.
        viewModel.requestInhabitantInfos(activity as Context, InhabitantState_Process, 1)
    }

    override fun initView(view: View) {
        processStateRefreshView?.setColorSchemeColors(
            ContextCompat.getColor(activity!!, R.color.mThemeColor)
        )
        processStateRefreshView?.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh reloads without switching the LoadSir page first.
                requestData()
            }
        })
        val recyclerView = processStateRecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        mAdapter = InhabitantStatePagingAdapter(activity!!, viewModel)
        processStateRecyclerView?.adapter = mAdapter
        // Runs last because registration wraps processStateRefreshView, and the reload callback
        // and observers depend on loadService existing.
        initLoadSir()
    }
}

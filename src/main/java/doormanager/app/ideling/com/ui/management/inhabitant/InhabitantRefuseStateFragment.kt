/*
 * Shows a paged, pull-to-refresh list of inhabitants in the refuse state, with a LoadSir overlay
 * that switches between loading, error, empty, timeout and content views. initView wires the swipe
 * refresh, RecyclerView and adapter, then registers the overlay on the refresh view. initListener
 * subscribes to the view model's paged list and resource LiveData and maps each status to spinner
 * and overlay changes. requestData is the single way to load page 1; it is called from initData,
 * pull-to-refresh, the overlay reload and refreshView. Refresh counts go into the activity-scoped
 * view model's tabPosition, and its isRefuseDone flag triggers a refresh on resume.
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
import androidx.paging.PagedList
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
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import inhabitant.adapter.InhabitantStatePagingAdapter
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantManagementViewModel
import app.inhabitant.viewmodel.InhabitantAllViewModel
import kotlinx.android.synthetic.main.inhabitant_refuse_fragment.*
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Refuse

class InhabitantRefuseStateFragment : LazyBaseFragment() {

    /**
     * Assigned only in initLoadSir, which initView calls; the observers below read it, so they
     * must not fire before initView has run.
     */
    private lateinit var loadService: LoadService<*>
    private lateinit var mAdapter: InhabitantStatePagingAdapter

    // Scoped to the activity, so this fragment shares the instance, including tabPosition and
    // isRefuseDone, with anything else using the same activity.
    private val activityViewModel by lazy {  ViewModelProvider(activity!!)[InhabitantManagementViewModel::class.java] }

    /**
     * Fragment-scoped and built by the injector's factory; it owns the paged list, the request
     * method and every resource LiveData observed in initListener.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,
                InjectorUtils.provideInhabitantRefuseStateViewModelFactory()
            )[InhabitantAllViewModel::class.java]
    }

    override fun getContentViewId(): Int {
        return R.layout.inhabitant_refuse_fragment
    }

    override fun getRootViewBackgroundColorRes(): Int {
        return R.color.homePageBG
    }

    override fun initView(view: View) {
        refuseStateRefreshView.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.mThemeColor))
        refuseStateRefreshView.setOnRefreshListener { requestData() }
        refuseStateRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter receives the same view model instance that this fragment observes.
        mAdapter = InhabitantStatePagingAdapter(activity!!,viewModel)
        refuseStateRecyclerView.adapter = mAdapter
        initLoadSir()
    }

    fun initLoadSir() {
        // The default LoadingCallback keeps the loading overlay on the refresh view until the
        // first status arrives.
        val loadSir = LoadSir.Builder()
                .addCallback(LoadingCallback())
                .addCallback(ErrorCallback())
                .addCallback(EmptyCallback())
                .addCallback(TimeoutCallback())
                .setDefaultCallback(LoadingCallback::class.java)
                .build()
                .register(refuseStateRefreshView, Callback.OnReloadListener {
                    // The reload listener shows loading again before it re-requests, so the error
                    // or empty page does not stay visible while the request runs.
                    loadService.showCallback(LoadingCallback::class.java)
                    requestData()
                })
        loadService = loadSir
    }

    override fun initListener() {

        // pagedListObserver is a property initializer, so it is already set when this runs during
        // initListener.
        viewModel.getPagedList(activity!!, InhabitantState_Refuse).observe(this, pagedListObserver)

        viewModel.stateInfosResource.observe(this, { resource ->

            when (resource.status) {
                // loaded
                Status.SUCCESS -> {
                    refuseStateRefreshView.isRefreshing = false
                    // SUCCESS is the only branch that hides the overlay; the others replace it or
                    // leave it as it is.
                    loadService.showSuccess()
                }

                // failed
                Status.ERROR -> {

                    refuseStateRefreshView.isRefreshing = false
                    // The plain error page is shown first; showErrorPage may then swap it
                    // according to the converted error. If the throwable is null, the plain page
                    // stays.
                    loadService.showCallback(ErrorCallback::class.java)
                    resource.throwable?.let { throwable ->
                        val error = RetrofitException.retrofitException(
                                throwable)
                        RetrofitException.showErrorPage(error, loadService)
                        RetrofitException.handleException(activity!!, error)
                    }
                }

                // nothing to show
                Status.EMPTY -> {
                    refuseStateRefreshView.isRefreshing = false
                    loadService.showCallback(EmptyCallback::class.java)
                }

                // message for the user
                Status.MESSAGE -> {
                    // MESSAGE leaves the refresh spinner and the overlay untouched.
                    resource.message?.let { showMessage(it) }
                }
            }
        })

        // Auth actions use the showLoading/hideLoading indicator instead of the overlay. A SUCCESS
        // on this LiveData changes nothing here; agreeAuthState hides the indicator instead.
        viewModel.authStateResource.observe(this, { resource ->
            when (resource.status) {
                // loading
                Status.LOADING -> {
                    showLoading()
                }

                // failed
                Status.ERROR -> {
                    hideLoading()
                    resource.throwable?.let { throwable ->
                        val error = RetrofitException.retrofitException(
                                throwable)
                        RetrofitException.handleException(activity!!, error)
                    }
                }

                // message for the user
                Status.MESSAGE -> {
                    hideLoading()
                    resource.message?.let { showMessage(it) }
                }
            }
        })

        viewModel.agreeAuthState.observe(this, {
            hideLoading()
            // If the list or its value is null, null == 0 is false, so the empty page appears only
            // for a list known to hold zero items.
            if (viewModel.pagedLiveData?.value?.size == 0) {
                loadService.showCallback(EmptyCallback::class.java)
            }
        })

        viewModel.refreshStateResource.observe(this, { count ->
            count?.let {
                // Null counts are skipped, so tabPosition keeps its last value.
                activityViewModel.tabPosition.value = it
            }
        })

        // Refreshes on resume only when the activity's shared isRefuseDone flag is set. The flag
        // is cleared first, so each flag set causes exactly one refresh.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                if (activityViewModel.isRefuseDone) {
                    activityViewModel.isRefuseDone = false
                    refreshView()
                }
            }
        })
    }

    /**
     * The overlay is cleared right after the request starts, not when it finishes. The
     * stateInfosResource observer then sets the final spinner and overlay state.
     */
    fun refreshView() {
        refuseStateRefreshView.isRefreshing = true
        requestData()
        loadService.showSuccess()
    }

    fun requestData() {
        // Always requests page 1 in the refuse state. Pagination past page 1 is left to the paged
        // list.
        viewModel.requestInhabitantInfos(activity as Context, InhabitantState_Refuse, 1)
    }

    val pagedListObserver = Observer<PagedList<InhabitantInfo>> {
        mAdapter.submitList(it)
    }

    override fun initObserver() {

    }

    override fun initTitle(view: View) {

    }

    /**
     * Starts the first load. The overlay shows loading until stateInfosResource reports a status.
     */
    override fun initData() {
        requestData()
    }

    companion object {

        @JvmStatic
        fun newInstance(): InhabitantRefuseStateFragment {
            // The bundle is empty; this fragment reads no arguments.
            val bundle = Bundle()
            val fragment = InhabitantRefuseStateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

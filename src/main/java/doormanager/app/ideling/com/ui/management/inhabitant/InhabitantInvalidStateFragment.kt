/*
 * Shows the paged list of inhabitant records in the invalid state, with pull-to-refresh and a
 * LoadSir status layer over the list. initView wires the RecyclerView and adapter and registers
 * LoadSir. initData asks the fragment-scoped view model for page 1. initListener observes that
 * view model's LiveData, which switches the LoadSir page, the refresh spinner and a loading
 * dialog. An activity-scoped view model carries a count into tabPosition and an isInvalidDone flag
 * that triggers a refresh on resume.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import app.manager.LazyBaseFragment
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import inhabitant.adapter.InhabitantStatePagingAdapter
import app.inhabitant.viewmodel.InhabitantExpiredViewModel
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantManagementViewModel
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Invalid

class InhabitantInvalidStateFragment : LazyBaseFragment() {


    /**
     * viewModel
     */
    private val viewModel by lazy {
        // The factory from InjectorUtils builds an InhabitantExpiredViewModel owned by this
        // fragment, so it lives as long as the fragment and not the activity.
        ViewModelProvider(this, InjectorUtils.provideInhabitantInvalidStateViewModelFactory())
            .get(InhabitantExpiredViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance(): InhabitantInvalidStateFragment {
            val args = Bundle()
            val fragment = InhabitantInvalidStateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only in initLoadSir; any observer branch that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<*>

    //UI
    private lateinit var mAdapter: InhabitantStatePagingAdapter

    override fun initListener() {
        // Pages for the invalid state are handed to the adapter as they arrive; activity!! throws
        // if the fragment is detached.
        viewModel.getPagedList(activity!!, InhabitantState_Invalid)
            .observe(this, Observer {
                mAdapter.submitList(it)
            })

        //列表状态
        viewModel.stateInfosResource.observe(this, Observer {
            // Each branch except MESSAGE stops the swipe spinner, since a list request has
            // finished; LOADING has no branch here.
            when (it.status) {
                Status.SUCCESS -> {
                    //加载成功
                    view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.isRefreshing =
                        false
                    loadService.showSuccess()

                }
                Status.ERROR -> {
                    //加载失败
                    view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.isRefreshing =
                        false
                    // The mapped error picks the LoadSir error page, and handleException then
                    // reacts to it using the activity.
                    it.throwable?.let { e ->
                        val error = RetrofitException.retrofitException(e)
                        RetrofitException.showErrorPage(error, loadService)
                        RetrofitException.handleException(activity!!, error)
                    }
                }
                Status.EMPTY -> {
                    //没有数据更多数据
                    view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.isRefreshing =
                        false
                    loadService.showCallback(EmptyCallback::class.java)
                }
                // A message only raises a toast, so the spinner and current page stay as they are.
                Status.MESSAGE -> {
                    //消息提示
                    it.message?.let { msg ->
                        showToast(msg)
                    }
                }
            }
        })

        //动作状态
        viewModel.authStateResource.observe(this, Observer {
            // Action results use a blocking loading dialog, not the list spinner or the LoadSir
            // page.
            when (it.status) {
                Status.LOADING -> {
                    //加载中
                    showLoadingDialog()
                }
                Status.ERROR -> {
                    //加载失败
                    hideLoadingDialog()
                    it.throwable?.let { e ->
                        val error = RetrofitException.retrofitException(e)
                        RetrofitException.handleException(activity!!, error)
                    }

                }
                Status.MESSAGE -> {
                    //消息提示
                    hideLoadingDialog()
                    it.message?.let { msg ->
                        showToast(msg)
                    }
                }
            }
        })

        // After an approval the list may now be empty: a missing list or value counts as size 0,
        // so removing the last item shows the empty page.
        viewModel.agreeAuthState.observe(this, Observer {
            //通过状态监听
            hideLoadingDialog()
            val pagedList = viewModel.pagedLiveData
            val size = pagedList?.value?.size ?: 0
            if (size == 0) {
                //如果列表没有数据
                loadService.showCallback(EmptyCallback::class.java)
            }
        })


        //查询已失效数据
        viewModel.refreshStateResource.observe(this, Observer {
            // A null count is skipped; otherwise it goes into the activity-shared tabPosition,
            // where other observers of that view model can see it.
            it?.let { count ->
                activityViewModel.tabPosition.value = count
            }
        })


        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onRefresh() {
                if (activityViewModel.isInvalidDone) {
                    // The flag is cleared before refreshing, so each time it is set there is one
                    // refresh on the next resume.
                    activityViewModel.isInvalidDone = false
                    refreshView()
                }
            }
        })


    }

    fun initLoadSir() {
        // The loading callback is the default, so the wrapped view shows loading as soon as it is
        // registered.
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
        // Registering needs the fragment's view, so this must run after the view exists. A tap on
        // the error page shows loading again and repeats the request.
        loadService = loadSir.register(
            view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView),
            Callback.OnReloadListener {
                loadService.showCallback(LoadingCallback::class.java)
                requestData()
            })
    }

    /**
     * The spinner shows progress, while showSuccess reveals the list under the LoadSir layer
     * during the reload.
     */
    fun refreshView() {
        view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.isRefreshing =
            true
        requestData()
        loadService.showSuccess()
    }

    fun requestData() {
        // Always page 1, so a refresh reloads from the start rather than adding a page.
        viewModel.requestInhabitantInfos(activity as Context, InhabitantState_Invalid, 1)
    }

    override fun initView(view: View) {
        // Goes through this.view rather than the view parameter, so it depends on the fragment's
        // view already being attached.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.setColorSchemeColors(
            ContextCompat.getColor(activity!!, R.color.mThemeColor)
        )
        this.view?.findViewById<SwipeRefreshLayout>(R.id.invalidStateRefreshView)?.setOnRefreshListener {
            requestData()
        }
        this.view?.findViewById<RecyclerView>(R.id.invalidStateRecyclerView)?.layoutManager =
            LinearLayoutManager(activity)
        // The adapter gets the same view model, so it shares that view model's state with this
        // fragment.
        mAdapter =
            InhabitantStatePagingAdapter(activity!!, viewModel)
        this.view?.findViewById<RecyclerView>(R.id.invalidStateRecyclerView)?.adapter = mAdapter


        initLoadSir()
    }

    override fun initTitle(view: View) {

    }

    override fun initData() {
        requestData()
    }

    override fun initObserver() {

    }

    override fun getContentViewId(): Int {
        return R.layout.inhabitant_invalid_fragment
    }

    override fun getRootViewBackgroundColorRes(): Int {
        return R.color.homePageBG
    }

    private val activityViewModel: InhabitantManagementViewModel by lazy {
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same instance.
        ViewModelProvider(activity!!).get(InhabitantManagementViewModel::class.java)
    }
}

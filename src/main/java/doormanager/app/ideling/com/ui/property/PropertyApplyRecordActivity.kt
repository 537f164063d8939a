/*
 * Displays a refreshable list of application records loaded through PropertyApplyRecordViewModel.
 * A request is sent in initData, on swipe-to-refresh and on a LoadSir reload, and every result
 * comes back through the applyRecordList LiveData. SUCCESS notifies the adapter and reveals the
 * list, EMPTY shows EmptyCallback, and ERROR hands the converted exception to RetrofitException.
 * No dialog is used, so waiting is shown only by the LoadSir page or the swipe spinner.
 * loadService is lateinit and is set in initView, so it must exist before a terminal status
 * arrives.
 */
package doormanager.app.ideling.com.ui.property

import adapter.ApplyRecordAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.http.exception.RetrofitException
import app.propertykeys.PropertyApplyRecordViewModel
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class PropertyApplyRecordActivity : BaseActivity() {

    /**
     * Created on first access with the factory from InjectorUtils; the provider returns the same
     * instance for this activity.
     */
    private val viewModel: PropertyApplyRecordViewModel by lazy {
        ViewModelProvider(this, InjectorUtils.providePropertyApplyRecordViewModelFactory())
            .get(PropertyApplyRecordViewModel::class.java)
    }

    /**
     * Wraps the SwipeRefreshLayout so the loading, error, empty and timeout pages can replace the
     * list; only initLoadSir assigns it.
     */
    private lateinit var loadService: LoadService<*>

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PropertyApplyRecordActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.property_applyrecord_activity)
    }

    override fun initData() {
        viewModel.requestApplyRecord(this)
    }

    override fun initObserver() {
        viewModel.applyRecordList.observe(this, Observer {
            when (it.status) {
                // Left empty because waiting is already shown by the LoadSir loading page at
                // registration and on reload, or by the spinner on a swipe.
                Status.LOADING ->{
                }
                Status.SUCCESS ->{
                    // Stops any swipe spinner; the adapter re-reads the view model it was given,
                    // and showSuccess removes the covering page.
                    findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)?.isRefreshing=false
                    findViewById<RecyclerView>(R.id.applyRecordRecyclerView)?.adapter?.notifyDataSetChanged()
                    loadService.showSuccess()
                }
                Status.ERROR ->{
                    findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)?.isRefreshing=false
                    // An error with no throwable only stops the spinner; otherwise the converted
                    // exception goes to showErrorPage with loadService and then to
                    // handleException.
                    it.throwable?.let { throwable ->
                        RetrofitException.retrofitException(throwable).also { exception ->
                            RetrofitException.showErrorPage(exception, loadService)
                            RetrofitException.handleException(this, exception)
                        }
                    }
                }
                // A message only toasts and changes neither the spinner nor the page.
                Status.MESSAGE ->{
                    it.message?.let { message -> toast(message) }
                }
                Status.EMPTY ->{
                    findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)?.isRefreshing=false
                    // The adapter is notified before the empty page is shown, so it re-reads the
                    // view model even when the result holds nothing.
                    findViewById<RecyclerView>(R.id.applyRecordRecyclerView)?.adapter?.notifyDataSetChanged()
                    loadService.showCallback(EmptyCallback::class.java)
                }
            }
        })
    }

    override fun initView() {
        findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)?.setColorSchemeColors(ContextCompat.getColor(this, R.color.mThemeColor))
        findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)?.setOnRefreshListener {
            viewModel.requestApplyRecord(this)
        }
        //初始化Recyclerview
        findViewById<RecyclerView>(R.id.applyRecordRecyclerView)?.layoutManager = LinearLayoutManager(this)
        // The adapter is handed the view model instead of a list, so the observer only needs
        // notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.applyRecordRecyclerView)?.adapter = ApplyRecordAdapter(this, viewModel)
        // Every terminal branch of the observer reads loadService, and reading it before this
        // assignment throws UninitializedPropertyAccessException.
        initLoadSir()
    }

    override fun initListener() {
    }

    override fun initTitle() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        // The view with id property_applyrecord_layout is cast to ViewGroup; any other view type
        // makes the cast throw ClassCastException.
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.property_applyrecord_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.applyRecordText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    fun initLoadSir() {
        // With Loading as the default callback, the loading page covers the list right after
        // registration until a result replaces it.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
            .register(findViewById<SwipeRefreshLayout>(R.id.applyRecordRefreshView)) {
                // Called when a callback page asks for a reload: the loading page returns and the
                // initData request is repeated.
                loadService.showCallback(LoadingCallback::class.java)
                viewModel.requestApplyRecord(this)
            }
    }
}

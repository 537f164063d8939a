/*
 * Displays a refreshable list of property records loaded through MyPropertyViewModel. A request is
 * sent in initData, on swipe-to-refresh and on a LoadSir reload. Each result arrives through the
 * propertyInfos LiveData, and its status decides whether the list is redrawn, the empty page is
 * shown or the error is handed to RetrofitException. The adapter holds the view model itself, so
 * the observer only notifies it instead of passing data. A second stream, keyInfos, is watched
 * only for errors and messages. loadService is lateinit and is set in initView, so it must be
 * registered before propertyInfos reaches SUCCESS, ERROR or EMPTY.
 */
package doormanager.app.ideling.com.ui.property

import adapter.MyPropertyAdapter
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
import app.propertykeys.MyPropertyViewModel
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil

class MyPropertyActivity : BaseActivity() {

    /**
     * Created on first access with the factory from InjectorUtils; ViewModelProvider keeps the
     * same instance for this activity across configuration changes.
     */
    private val viewModel: MyPropertyViewModel by lazy {
        ViewModelProvider(this, InjectorUtils.provideMyPropertyViewModelFactory())
            .get(MyPropertyViewModel::class.java)
    }

    /**
     * Wraps the SwipeRefreshLayout so the loading, error, empty and timeout pages can take the
     * list's place; only initLoadSir assigns it.
     */
    private lateinit var loadService: LoadService<*>

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MyPropertyActivity::class.java)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.property_infolist_activity)
    }

    override fun initData() {
        viewModel.requestPropertyInfos(this)
    }

    override fun initObserver() {
        // SUCCESS, ERROR and EMPTY each close the loading dialog and stop the swipe spinner, so
        // neither is left showing after a result; LOADING only raises the dialog.
        viewModel.propertyInfos.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS ->{
                    hideLoadingDialog()
                    findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)?.isRefreshing=false
                    findViewById<RecyclerView>(R.id.myPropertyRecyclerView).adapter?.notifyDataSetChanged()
                    loadService.showSuccess()
                }
                Status.ERROR ->{
                    hideLoadingDialog()
                    findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)?.isRefreshing=false
                    // An error with no throwable only stops the indicators; otherwise it is
                    // converted once, and the same exception goes to showErrorPage together with
                    // loadService and then to handleException.
                    it.throwable?.let { throwable ->
                        RetrofitException.retrofitException(throwable).also { exception ->
                            RetrofitException.showErrorPage(exception, loadService)
                            RetrofitException.handleException(this, exception)
                        }
                    }
                }
                Status.LOADING ->{
                    showLoadingDialog()
                }
                // A message only toasts and leaves the dialog, the spinner and the page state as
                // they are.
                Status.MESSAGE ->{
                    it.message?.let { message -> toast(message) }
                }
                Status.EMPTY ->{
                    hideLoadingDialog()
                    findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)?.isRefreshing=false
                    findViewById<RecyclerView>(R.id.myPropertyRecyclerView).adapter?.notifyDataSetChanged()
                    // The adapter is notified here too, so it re-reads the view model before the
                    // empty page covers the list.
                    loadService.showCallback(EmptyCallback::class.java)
                }
            }
        })
        // Only ERROR and MESSAGE act on this stream; its other states are ignored, and it never
        // touches the spinner, the dialog or loadService.
        viewModel.keyInfos.observe(this, Observer {
            when (it.status) {
                Status.LOADING ->{
                }
                Status.SUCCESS ->{
                }
                Status.ERROR ->{
                    it.throwable?.let { throwable ->
                        RetrofitException.retrofitException(throwable).also { exception ->
                            RetrofitException.handleException(this, exception)
                        }
                    }
                }
                Status.MESSAGE ->{
                    it.message?.let { message -> toast(message) }
                }
                Status.EMPTY ->{
                }
            }
        })
    }

    override fun initView() {
        findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)?.setColorSchemeColors(ContextCompat.getColor(this, R.color.mThemeColor))
        findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)?.setOnRefreshListener {
            viewModel.requestPropertyInfos(this)
        }
        //初始化Recyclerview
        findViewById<RecyclerView>(R.id.myPropertyRecyclerView)?.layoutManager = LinearLayoutManager(this)
        // The adapter receives the view model rather than a list, which is why the observers only
        // call notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.myPropertyRecyclerView)?.adapter = MyPropertyAdapter(this, viewModel)
        // loadService is used by every terminal branch of the propertyInfos observer, and reading
        // a lateinit property before it is set throws UninitializedPropertyAccessException.
        initLoadSir()
    }

    override fun initListener() {
    }

    override fun initTitle() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        // The view with id my_property_layout is cast to ViewGroup, so that id must name a
        // ViewGroup or the cast throws ClassCastException.
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.my_property_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.myPropertyText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    fun initLoadSir() {
        // Loading is the default callback, so the loading page covers the list as soon as
        // registration finishes and stays until a result calls showSuccess or shows another
        // callback.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
            .register(findViewById<SwipeRefreshLayout>(R.id.myPropertyRefreshView)) {
                // Runs when a callback page asks for a reload: the loading page goes back up and
                // the same request as initData is sent again.
                loadService.showCallback(LoadingCallback::class.java)
                viewModel.requestPropertyInfos(this)
            }
    }
}

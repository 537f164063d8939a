/*
 * Shows the key list for one area in a RecyclerView and turns network door-open results into a
 * loading overlay, a toast and a saved record. The area id goes from newIntent into the intent
 * extra, then from initData or a reload into PropertyKeyListViewModel.getKeyInfos. The keyInfoList
 * LiveData then drives the adapter refresh and the LoadSir state page wrapped around the
 * RecyclerView. The adapter is given the same viewModel, and networkOpenDoorResult values arriving
 * here move the overlay and write open status and records into openDoorViewModel. While the screen
 * is resumed, a progress image spins.
 */
package doormanager.app.ideling.com.ui.property

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.KeyListAdapter
import callback.EmptyCallback
import callback.ErrorCallback
import callback.LoadingCallback
import callback.TimeoutCallback
import com.dl.bluelock.bean.KeyInfo
import com.dl.bluelock.OpenDoorStatus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel
import app.propertykeys.PropertyKeyListViewModel
import app.manager.UserInfoManager
import app.navigationbar.NavigationBar
import app.crypto.EventObserver
import app.crypto.StatusBarUtil

class PropertyKeyListActivity : BaseActivity() {

    /**
     * Created lazily on first use, so the ViewModelProvider lookup happens only after the Activity
     * exists.
     */
    private val viewModel by lazy {
        val factory = InjectorUtils.providePropertyKeyListViewModelFactory()
        ViewModelProvider(this, factory).get(PropertyKeyListViewModel::class.java)
    }

    /**
     * Its openDoorStatus is both written and observed in this activity, and saveRecord stores the
     * open records built below.
     */
    val openDoorViewModel by lazy {
        val factory = InjectorUtils.provideOpenDoorViewModelFactory()
        ViewModelProvider(this, factory).get(OpenDoorViewModel::class.java)
    }

    /**
     * Assigned only in initLoadSir. The keyInfoList observer and onReload read it, so a SUCCESS,
     * EMPTY or ERROR value arriving before initLoadSir runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadService: LoadService<*>

    /**
     * Null until the first ON_RESUME, then replaced by a new animator on each resume.
     */
    private var openDoorAnimator : ObjectAnimator? = null

    override fun setContentView() {
        setContentView(R.layout.property_keylist_activity)
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this,Color.WHITE)
        StatusBarUtil.setLightMode(this, true)

        NavigationBar.NavigationBarBuilder(this,findViewById<View>(R.id.property_keylist_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.ketListText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
        // Each lookup uses a safe call, so if the id is not in the layout, the step is skipped
        // without a crash.
        findViewById<RecyclerView>(R.id.keyListRecyclerView)?.layoutManager = LinearLayoutManager(this)

        // The adapter gets the same viewModel, so it reads the list that the keyInfoList observer
        // refreshes with notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.keyListRecyclerView)?.adapter = KeyListAdapter(this@PropertyKeyListActivity,viewModel)

        // LoadSir wraps the RecyclerView, so this must run after the view is found.
        initLoadSir()
    }

    override fun initListener() {

    }

    override fun initData() {
        // Falls back to 0 when the extra is missing.
        val areaId = intent.getIntExtra(EXTRA_AREA_ID,0)
        viewModel.getKeyInfos(this,areaId)
    }

    override fun initObserver() {
        lifecycle.addObserver(object :LifecycleObserver{

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun startOpenDoorAnimator(){
                val openDoorProgressBar = findViewById<ImageView>(R.id.openDoorProgressBar)
                // 开始动画
                val animator = ObjectAnimator.ofFloat(openDoorProgressBar, "rotation", 0f, 360f)
                // Rotates from 0 to 360 degrees in 1000 ms at a linear rate and repeats forever,
                // so the image turns steadily once per second.
                animator.duration = 1000
                animator.interpolator = LinearInterpolator()
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.start()
                openDoorAnimator = animator
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun stopOpenDoorAnimator(){
                // Cancel stops the spin at its current angle. The next resume builds a new
                // animator that starts from 0.
                openDoorAnimator?.cancel()
            }
        })

        // The result of an open (network or bluetooth) is shown as its message
        openDoorViewModel.openDoorStatus.observe(this, Observer { it.message?.let { message -> toast(message) } })

        viewModel.networkOpenDoorResult.observe(this, EventObserver {
            when(it.status){
                // loading
                Status.LOADING->{
                    // A LOADING value that arrives while the screen is not resumed leaves the
                    // overlay hidden.
                    if(lifecycle.currentState == Lifecycle.State.RESUMED){
                        showOpenDoorLoadDialog()
                    }
                }
                // success
                Status.SUCCESS->{
                    hideOpenDoorLoadDialog()

                    // With null data, the overlay is still hidden, but no status is posted and no
                    // record is saved.
                    val keyInfo = it.data ?: return@EventObserver
                    // Posting a status here feeds the openDoorStatus observer above, which toasts
                    // the message.
                    openDoorViewModel.openDoorStatus.value = Resource.success(OpenDoorStatus.OPEN_SUCCESS, "开门成功！")
                    val userInfo =  UserInfoManager.getUserInfo()
                    // The time is stored as a millisecond string. The success record passes 1
                    // where the failure record passes 0.
                    val openDoorRecord = OpenDoorRecord(userInfo.userId, userInfo.name?:"", userInfo.phone, System.currentTimeMillis().toString(),
                            keyInfo.pid, keyInfo.areaid, keyInfo.gateid, 3, "开门成功", 1, 0, 3)
                    openDoorViewModel.saveRecord(openDoorRecord)
                }
                // error
                Status.MESSAGE -> {
                    hideOpenDoorLoadDialog()

                    // Same null-data rule as the success branch, and the status is posted through
                    // Resource.other instead.
                    val keyInfo = it.data ?: return@EventObserver
                    openDoorViewModel.openDoorStatus.value = Resource.other("网络异常，请重新开门！")
                    val userInfo =  UserInfoManager.getUserInfo()
                    val openDoorRecord = OpenDoorRecord(userInfo.userId, userInfo.name?:"", userInfo.phone, System.currentTimeMillis().toString(),
                            keyInfo.pid, keyInfo.areaid, keyInfo.gateid, 3, "开门失败", 0, 0, 3)
                    openDoorViewModel.saveRecord(openDoorRecord)
                }
            }
        })


        viewModel.keyInfoList.observe(this, object: Observer<Resource<ArrayList<KeyInfo>>> {
            override fun onChanged(resource: Resource<ArrayList<KeyInfo>>) {
                // LOADING is not handled here. The loading page comes from LoadSir's default
                // callback and from onReload.
                when(resource.status){
                    // success
                    Status.SUCCESS -> {
                        // SUCCESS and EMPTY both refresh the adapter, so old rows are cleared
                        // before the empty page shows.
                        findViewById<RecyclerView>(R.id.keyListRecyclerView)?.adapter?.notifyDataSetChanged()
                        loadService.showSuccess()
                    }
                    // empty
                    Status.EMPTY -> {
                        findViewById<RecyclerView>(R.id.keyListRecyclerView)?.adapter?.notifyDataSetChanged()
                        loadService.showCallback(EmptyCallback::class.java)
                    }
                    // error message
                    Status.MESSAGE -> {
                        // Only toasts, leaving the current LoadSir page as it is.
                        resource.message?.let {
                            toast(it)
                        }
                    }
                    // request failed
                    Status.ERROR -> {
                        // An ERROR with a null throwable changes nothing on screen.
                        resource.throwable?.let {
                            val error = RetrofitException.retrofitException(it)
                            RetrofitException.showErrorPage(error,loadService)
                            RetrofitException.handleException(this@PropertyKeyListActivity,error)
                        }
                    }
                }
            }
        })
    }

    /**注册网络连接结果*/
    fun initLoadSir(){
        // Because LoadingCallback is the default, the RecyclerView shows the loading page as soon
        // as it is registered.
        loadService = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build().register(findViewById<RecyclerView>(R.id.keyListRecyclerView),object : Callback.OnReloadListener{
                override fun onReload(v: View?) {
                    // A reload shows loading again and repeats the request with the same area id.
                    // The result arrives through the keyInfoList observer.
                    loadService.showCallback(LoadingCallback::class.java)

                    val areaId = intent.getIntExtra(EXTRA_AREA_ID,0)
                    viewModel.getKeyInfos(this@PropertyKeyListActivity, areaId)
                }
            })
    }

    fun showOpenDoorLoadDialog(){
        // The shadow and the loading layout are always toggled together, so the overlay covers the
        // screen as one unit.
        findViewById<View>(R.id.shadowView)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingLayout)?.visibility = View.VISIBLE
    }

    fun hideOpenDoorLoadDialog(){
        findViewById<View>(R.id.shadowView)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.loadingLayout)?.visibility = View.GONE
    }

    companion object{
        /**
         * This single key is used by newIntent and by both reads of the area id.
         */
        const val EXTRA_AREA_ID = "Extra_AredId"

        fun newIntent(context: Context,areaId: Int): Intent {
            // Callers build the launch intent here so the area id extra is always present.
            val intent = Intent(context,PropertyKeyListActivity::class.java)
            intent.putExtra(EXTRA_AREA_ID,areaId)
            return intent
        }
    }
}

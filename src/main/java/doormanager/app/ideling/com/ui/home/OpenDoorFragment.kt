/*
 * Shows the user's keys and an open-door button, and turns the ViewModel's LiveData streams into
 * dialogs, toasts and saved records. Tapping the button or auto-open starts a request whose result
 * arrives on keyInfo. That handler moves the outcome into openDoorStatus and stores an
 * OpenDoorRecord. The openDoorStatus observer then shows or hides the activity's loading dialog
 * and toasts the message. A fragment-lifecycle observer auto-opens and registers the accelerometer
 * listener on create, refreshes the key list on each resume, and unregisters the listener on
 * destroy. The dialog calls only act when the host is a HomePageActivity.
 */
package doormanager.app.ideling.com.ui.home

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.KeyListAdapter
import doormanager.app.ideling.com.R
import app.manager.BaseFragment
import app.manager.UserInfoManager
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord
import doormanager.app.ideling.com.http.Resource
import doormanager.app.ideling.com.http.Status
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel
import ext.onSingleClick
import sensor.SensorListener
import app.crypto.EventObserver
import app.crypto.ToastHelper
import com.dl.bluelock.OpenDoorStatus

class OpenDoorFragment : BaseFragment() {

    //初始化Viewmodel
    val viewModel by lazy {
        // Scoped to this fragment through the injector's factory; being lazy, it is built on first
        // access, which is initView, so the fragment is already attached.
        ViewModelProvider(this,
            InjectorUtils.provideOpenDoorViewModelFactory()
        )
            .get(OpenDoorViewModel::class.java)
    }


    override fun initTitle(view: View) {
    }

    override fun initView(view: View) {
        //用户钥匙列表布局管理
        view.findViewById<RecyclerView>(R.id.myKeyList)?.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL}
        // The adapter is handed the ViewModel itself, so the keyInfoList observer below only needs
        // to notify it, not pass it data.
        view.findViewById<RecyclerView>(R.id.myKeyList)?.adapter= KeyListAdapter(requireActivity(),viewModel)
    }

    override fun initObserver() {
        //观察开门返回的信息
        viewModel.keyInfo.observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                Status.LOADING -> {
                    // The dialog is shown only while resumed, so a request that starts while the
                    // fragment is paused pops no dialog.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        (activity as? HomePageActivity)?.showOpenDoorLoadDialog()
                    }
                }
                Status.SUCCESS -> {
                    (activity as? HomePageActivity)?.hideOpenDoorLoadDialog()
                    it.data?.apply {
                        // Only a result with data sets the success status and saves a record; with
                        // null data the dialog is hidden and nothing else happens.
                        viewModel.openDoorStatus.value =
                            Resource.success(OpenDoorStatus.OPEN_SUCCESS, "开门成功！")
                        val userInfo = UserInfoManager.getUserInfo()
                        // Current epoch millis, as a string, is the record's time; pid, areaid and
                        // gateid are read from the result data through the apply receiver.
                        viewModel.saveRecord(
                            OpenDoorRecord(
                                userInfo.userId,
                                userInfo.name ?: "",
                                userInfo.phone,
                                System.currentTimeMillis().toString(),
                                pid,
                                areaid,
                                gateid,
                                3,
                                "开门成功",
                                1,
                                0,
                                3
                            )
                        )
                    }
                }
                Status.MESSAGE -> {
                    (activity as? HomePageActivity)?.hideOpenDoorLoadDialog()
                    // The dialog is hidden even when data is null; the failure status and record
                    // need data.
                    it.data?.apply {
                        // Failure mirrors success and saves through saveRecord too, with "开门失败"
                        // and 0 where success passes 1.
                        viewModel.openDoorStatus.value =
                            Resource.other("网络异常，请重新开门！")
                        val userInfo = UserInfoManager.getUserInfo()
                        viewModel.saveRecord(
                            OpenDoorRecord(
                                userInfo.userId,
                                userInfo.name ?: "",
                                userInfo.phone,
                                System.currentTimeMillis().toString(),
                                pid,
                                areaid,
                                gateid,
                                3,
                                "开门失败",
                                0,
                                0,
                                3
                            )
                        )
                    }
                }
                else -> {}
            }
        })


        // Observed with the view's lifecycle, so the observer goes with the view.
        viewModel.keyInfoList.observe(viewLifecycleOwner, Observer { keyInfos ->
            //更新钥匙列表
            view?.findViewById<RecyclerView>(R.id.myKeyList)?.adapter?.apply {
                // itemCount is read before notifyDataSetChanged: an empty list gets the page
                // background colour, any other count gets white.
                if (itemCount==0){
                    view?.findViewById<View>(R.id.myKeyList)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.homePageBG))
                }else{
                    view?.findViewById<View>(R.id.myKeyList)?.setBackgroundColor(Color.WHITE)
                }
                notifyDataSetChanged()
            }
        })
        // It hides the dialog for statuses 0 and 4 and toasts any message.
        viewModel.openDoorStatus.observe(viewLifecycleOwner, Observer {
            // SUCCESS toasts with the fragment's context and MESSAGE with the activity; a null
            // message hides the dialog without a toast, and other statuses do nothing.
            when (it.status) {
                Status.LOADING -> {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        (activity as? HomePageActivity)?.showOpenDoorLoadDialog()

                    }
                }
                Status.SUCCESS -> {
                    (activity as? HomePageActivity)?.hideOpenDoorLoadDialog()

                    it.message?.apply {
                        ToastHelper.show(
                            requireContext(),
                            this
                        )
                    }
                }
                Status.MESSAGE -> {
                    (activity as? HomePageActivity)?.hideOpenDoorLoadDialog()
                    it.message?.apply {
                        ToastHelper.show(
                            requireActivity(),
                            this
                        )
                    }

                }
                else -> {

                }
            }
        })
        // Bound to the fragment's lifecycle, not the view's; added after creation, androidx
        // replays the missed ON_CREATE, so both create handlers still run once.
        lifecycle.addObserver(object : LifecycleObserver {
            // activity!! runs when this observer is built, so the fragment must be attached by
            // then or it throws.
            private val sensorListener = SensorListener(activity!!, viewModel)

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun autoOpenDoor() {
                // The setting is read once per fragment creation; turning it on later has no
                // effect until the fragment is created again.
                if (SpConstant.autoOpenDoor) {
                    viewModel.autoOpenDoor(
                        activity!!
                    )
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun initKeyInfoList() {
                // Runs on every resume; the new list reaches the screen through the keyInfoList
                // observer.
                viewModel.refreshKeyInfoList()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun registerSensorListener() {
                val sensorManager =
                    activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                // Without a sensor service nothing is registered, and the unregister on destroy is
                // then a no-op.
                if (sensorManager != null)
                    sensorManager.registerListener(
                        sensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_GAME
                    )
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unRegisterSensorListener() {
                val sensorManager =
                    activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                // Must pass the same sensorListener instance that was registered on create, which
                // is why it is a field of this observer.
                sensorManager?.unregisterListener(sensorListener)
            }
        })
    }

    override fun initListener() {
        // If the view is null when this runs, the button gets no click handler.
        view?.findViewById<ImageView>(R.id.openDoorBtn)?.apply {
            onSingleClick {
                // The outcome arrives on viewModel.keyInfo and is handled by the observer in
                // initObserver.
                viewModel.openDoor(requireActivity())
            }
        }
    }

    /**
     * 获取布局文件
     */
    override fun getContentViewId(): Int = R.layout.opendoor_page_fragment

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): OpenDoorFragment {
            // Gives the fragment an empty arguments bundle; it reads no arguments.
            return OpenDoorFragment().apply { arguments = Bundle() }
        }
    }
}

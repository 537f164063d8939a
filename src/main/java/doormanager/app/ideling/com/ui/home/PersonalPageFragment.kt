/*
 * Shows the user's personal page: avatar, name and phone, plus rows that open settings, personal
 * info, property, certification and three management screens. The management rows are shown or
 * hidden by the propertyIdentity value exposed by the view model. initObserver first subscribes to
 * that value, then registers a lifecycle observer. On start, that observer asks the view model to
 * set the identity and fills the user fields from UserInfoManager. On every resume, it requests
 * the property infos again.
 */
package doormanager.app.ideling.com.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import doormanager.app.ideling.com.R
import app.manager.BaseFragment
import app.manager.UserInfoManager
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.ui.management.employee.EmployeeManagementActivity
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantManagementActivity
import doormanager.app.ideling.com.ui.management.repair.RepairManagementActivity
import doormanager.app.ideling.com.ui.other.SettingActivity
import doormanager.app.ideling.com.ui.property.MyPropertyActivity
import doormanager.app.ideling.com.ui.property.PropertyCertificationActivity
import app.home.viewmodel.PersonalPageViewModel
import kotlinx.android.synthetic.main.personal_page_fragment.*
import doormanager.app.ideling.com.bean.PropertyInfoKt.PropertyManagerCode
import doormanager.app.ideling.com.bean.PropertyInfoKt.PropertyEmployeeCode

class PersonalPageFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PersonalPageFragment {
            // The bundle stays empty, so the fragment reads no arguments.
            val bundle = Bundle()
            val fragment = PersonalPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built on first access, which happens in initObserver. The provider is scoped to this
     * fragment, so the same view model instance serves every observer and callback here.
     */
    val viewModel by lazy {
        val factory = InjectorUtils.providePersonalPageViewModelFactory()
        ViewModelProvider(this, factory).get(PersonalPageViewModel::class.java)
    }

    override fun getContentViewId() = R.layout.personal_page_fragment

    override fun initTitle(view: View) {
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }

    override fun initListener() {
        // The safe calls mean no listener is attached when a synthetic view lookup returns null.
        // Each row starts its screen from an intent built with the host activity as the Context.
        setBtn?.setOnClickListener {
            startActivity(SettingActivity.createIntent(activity as Context))
        }
        personalInfoLayout?.setOnClickListener {
            startActivity(PersonalInfoActivity.createIntent(activity as Context))
        }
        myPropertyLayout?.setOnClickListener {
            startActivity(MyPropertyActivity.createIntent(activity as Context))
        }
        propertyCertificationLayout?.setOnClickListener {
            startActivity(PropertyCertificationActivity.createIntent(activity as Context))
        }
        inhabitantManagementLayout?.setOnClickListener {
            startActivity(InhabitantManagementActivity.createIntent(activity as Context))
        }
        employeeManagementLayout?.setOnClickListener {
            startActivity(EmployeeManagementActivity.createIntent(activity as Context))
        }
        repairManagementLayout?.setOnClickListener {
            startActivity(RepairManagementActivity.createIntent(activity as Context))
        }
    }

    override fun initObserver() {
        /** 物业身份监听刷新 */
        viewModel.propertyIdentity.observe(this, androidx.lifecycle.Observer {
            // A manager code shows all three management rows, and an employee code shows only
            // repair. Any other value, including an unknown code, hides all three, so a user with
            // no property role never sees them.
            when (it) {
                //物业管理员
                PropertyManagerCode -> {
                    repairManagementLayout?.visibility = View.VISIBLE
                    inhabitantManagementLayout?.visibility = View.VISIBLE
                    employeeManagementLayout?.visibility = View.VISIBLE
                }
                //维修人员
                PropertyEmployeeCode -> {
                    repairManagementLayout?.visibility = View.VISIBLE
                    inhabitantManagementLayout?.visibility = View.GONE
                    employeeManagementLayout?.visibility = View.GONE
                }
                //非物业身份
                else -> {
                    repairManagementLayout?.visibility = View.GONE
                    inhabitantManagementLayout?.visibility = View.GONE
                    employeeManagementLayout?.visibility = View.GONE
                }
            }
        })
        // This observer is registered on the fragment lifecycle. If the fragment is already
        // started or resumed when it is added, the lifecycle replays ON_START and ON_RESUME to it,
        // so these methods still run.
        lifecycle.addObserver(object : LifecycleObserver {
            /** 初始化判断物业身份 */
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun initPropertyIdentity() {
                // Visibility changes reach the layout only through the propertyIdentity observer
                // registered above.
                viewModel.initPropertyIdentity()
            }

            /**
             * 初始化用户数据
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun initUserInfo() {
                val userInfo = UserInfoManager.getUserInfo()
                // The avatar is loaded only when imgurl is non-null. The same default head image
                // is shown while loading and if loading fails.
                userInfo.imgurl?.let {
                    Glide.with(activity as Context)
                        .load(it)
                        .placeholder(R.drawable.ic_default_headimg)
                        .error(R.drawable.ic_default_headimg)
                        .into(userImg)
                }
                // A null name or phone is shown as an empty string rather than the text "null".
                userNameText?.text = userInfo.name ?: ""
                userPhoneText.text = userInfo.phone ?: ""
            }

            /**
             * 刷新物业身份手动触发身份监听
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun refreshPropertyIdentity() {
                // Because this runs on every resume, coming back from a certification or
                // management screen queries the property role again, which can change which rows
                // are shown.
                viewModel.requestPropertyInfos(activity as Context)
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows four employee-state fragments as pages of a ViewPager linked to a TabLayout, and hands tab
 * changes and add-employee results to a shared TabStateViewModel. initView builds the pager from
 * the fragment list first, then attaches the tabs and labels them with the view model's title
 * resources. The same fragments list goes to the view model both for tab selection and for
 * results, so its order fixes each page's position. The title bar's add icon opens the add screen
 * under REQUEST_CODE_ADD.
 */
package doormanager.app.ideling.com.ui.management.employee

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil
import androidx.fragment.app.FragmentPagerAdapter
import app.employee.viewmodel.TabStateViewModel
import android.graphics.Color

class EmployeeManagementActivity : BaseActivity() {

  private val viewModel by lazy { ViewModelProvider(this)[TabStateViewModel::class.java] }

  /**
   * Filled once by initViewPager; an index here is both the pager position and the tab index.
   */
  private val fragments = ArrayList<Fragment>()

  companion object {
    const val REQUEST_CODE_ADD = 0x11
    private val SUBMIT_TAG : String = "EmployeeSubmit"
    fun getTag(): String = SUBMIT_TAG

    fun createIntent(context: Context): Intent {
      return Intent(context, EmployeeManagementActivity::class.java)
    }
  }


  fun initViewPager() {
    fragments.add(EmployeeProcessStateFragment.newInstance())
    fragments.add(EmployeeEffectiveStateFragment.newInstance())
    fragments.add(EmployeeInvalidStateFragment.newInstance())
    fragments.add(EmployeeRefuseStateFragment.newInstance())
    // After a rotation or a restart the pager shows the pages the fragment manager rebuilt under
    // its tags, so the list takes those in place of the new ones.
    fragments.indices.forEach { i -> supportFragmentManager.findFragmentByTag("android:switcher:${R.id.employeeViewPager}:$i")?.let { fragments[i] = it } }

    val pager = findViewById<ViewPager>(R.id.employeeViewPager)
    pager.adapter = object :
        FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      override fun getItem(position: Int): Fragment {
        return fragments[position]
      }

      override fun getCount(): Int {
        return fragments.size
      }
    }
    // With four pages, a limit of 4 on each side keeps every page attached while the user swipes.
    pager.offscreenPageLimit = 4
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only RESULT_OK results reach the view model, which is left to match the requestCode;
    // cancelled or other results are dropped.
    when (resultCode) {
      Activity.RESULT_OK -> {
        viewModel.onActivityResult(requestCode,data,fragments)
      }
      else -> {
        Unit
      }
    }

  }

  override fun initData() {
  }

  override fun initListener() {
  }

  override fun initObserver() {
    // The observer is bound to this activity's lifecycle, so each new tab position is passed along
    // with the fragments only while the activity is active.
    viewModel.getTabPosition().observe(this, Observer {
      viewModel.updateSelection(it,fragments)
    })
  }

  override fun initTitle() {
    // Opaque white, so light mode gives dark status bar icons.
    StatusBarUtil.setColor(this, Color.WHITE)
    StatusBarUtil.setLightMode(this, true)

    val rootView = findViewById<View>(R.id.employee_management_layout) as ViewGroup
    NavigationBar.NavigationBarBuilder(this, rootView)
        .setBackgroundColor(android.R.color.white)
        .setTitle(getString(R.string.employeeManagementText))
        .setTitleColor(android.R.color.black)
        .setBackText("")
        .setRightImage(R.drawable.ic_add)
        .setRightImageClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            startActivityForResult(EmployeeAddActivity.createIntent(this@EmployeeManagementActivity),
                REQUEST_CODE_ADD)
          }
        })
        .build()

  }

  override fun initView() {
    // The adapter must be set before initTabLayout, because setupWithViewPager creates one tab per
    // adapter page.
    initViewPager()
    initTabLayout()
  }

  override fun setContentView() {
    setContentView(R.layout.employee_activity)
  }

  fun initTabLayout() {
    findViewById<TabLayout>(R.id.employeeTabLayout).setupWithViewPager(findViewById(R.id.employeeViewPager))

    // getTabAt gives null past the last tab, so any title beyond the fourth is skipped rather than
    // failing.
    viewModel.getTabTitles().indices.forEach {
      findViewById<TabLayout>(R.id.employeeTabLayout).getTabAt(it)?.text = getString(viewModel.getTabTitles()[it])
    }
  }

}

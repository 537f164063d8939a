/*
 * Shows four state fragments in a tabbed pager, with tab titles taken from the view model's title
 * ids. The add icon in the navigation bar opens the add screen for a result. Only RESULT_OK
 * results go to the view model's onTabResult, together with the fragment list. Tab position
 * changes from the view model go to markTabChecked with that same list. initViewPager must run
 * before initTabLayout, because setupWithViewPager builds the tabs from the adapter's page count.
 */
package doormanager.app.ideling.com.ui.management.inhabitant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantManagementViewModel
import kotlinx.android.synthetic.main.inhabitant_activity.*
import app.crypto.StatusBarUtil
import app.navigationbar.NavigationBar

class InhabitantManagementActivity : BaseActivity() {

    /**
     * The adapter serves pages by position from this list, so its order is the tab order: process,
     * effective, invalid, refuse.
     */
    private val mFragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Built on first access and scoped to this activity, so the same instance outlives
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(InhabitantManagementViewModel::class.java)
    }

    companion object {

        /**
         * Sent with the add screen intent; onActivityResult passes it unchanged to the view model.
         */
        const val REQUEST_ADD = 17

        var submitKey = "InhabitantSubmit"

        const val TAG = "InhabitantManagement"

        fun createIntent(context: Context) =
            Intent(context, InhabitantManagementActivity::class.java)
    }

    fun initViewPager() {
        mFragments.add(InhabitantProcessStateFragment.newInstance())
        mFragments.add(InhabitantEffectiveStateFragment.newInstance())
        mFragments.add(InhabitantInvalidStateFragment.newInstance())
        mFragments.add(InhabitantRefuseStateFragment.newInstance())
        // After a rotation or a restart the pager shows the pages the fragment manager rebuilt
        // under its tags, so the list takes those in place of the new ones.
        mFragments.indices.forEach { i -> supportFragmentManager.findFragmentByTag("android:switcher:${R.id.inhabitantViewPager}:$i")?.let { mFragments[i] = it } }

        inhabitantViewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = mFragments.size

                override fun getItem(position: Int): Fragment = mFragments[position]
            }
        // With four pages, a limit of 4 is at least count minus one (3), so every page keeps its
        // view; the resume behaviour still resumes only the visible page.
        inhabitantViewPager.offscreenPageLimit = 4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped here and never reach the view model.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        viewModel.onTabResult(requestCode, data, mFragments)
    }

    override fun initListener() {
    }

    override fun initObserver() {
        viewModel.tabPosition.observe(this@InhabitantManagementActivity, Observer { state ->
            viewModel.markTabChecked(state, mFragments)
        })
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this@InhabitantManagementActivity, Color.WHITE)
        StatusBarUtil.setDarkMode(this@InhabitantManagementActivity, true)

        val layout = findViewById<View>(R.id.inhabitant_management_activity) as ViewGroup
        NavigationBar.NavigationBarBuilder(this@InhabitantManagementActivity, layout)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.inhabitantManagementText))
            .setTitleColor(android.R.color.black)
            .setRightImage(R.drawable.ic_add)
            .setRightImageClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivityForResult(InhabitantAddActivity.newIntent(this@InhabitantManagementActivity), REQUEST_ADD)
                }
            })
            .setBackText("")
            .build()
    }

    override fun initView() {
        initViewPager()
        initTabLayout()
    }

    override fun initData() {
    }

    override fun setContentView() {
        setContentView(R.layout.inhabitant_activity)
    }

    fun initTabLayout() {
        inhabitantTabLayout.setupWithViewPager(inhabitantViewPager)
        // getTabAt returns null for an index with no page, so titles beyond the page count are
        // skipped instead of failing.
        for (i in viewModel.tabTitleIds.indices) {
            inhabitantTabLayout.getTabAt(i)?.text = getString(viewModel.tabTitleIds[i])
        }
    }
}

/*
 * Hosts three repair-state pages in a tabbed pager and connects them to one shared view model.
 * initView builds the pages and the adapter first, then labels the tabs by index from the view
 * model's titles. Results from launched screens reach the view model only when they are RESULT_OK.
 * Each state emission is handed back to the view model together with the page list.
 */
package doormanager.app.ideling.com.ui.management.repair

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
import app.crypto.StatusBarUtil
import app.navigationbar.NavigationBar
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.viewmodels.management.repair.RepairManagementViewModel
import kotlinx.android.synthetic.main.repair_activity.*

class RepairManagementActivity : BaseActivity() {

    // Pages in pager order; index i here is page i of the adapter and the suffix of its fragment
    // tag.
    private val mFragments = arrayListOf<Fragment>()

    // Must run after initViewPager, since setupWithViewPager creates tabs from the adapter;
    // getTabAt gives null for a title index with no page, so extra titles are skipped.
    fun initTabLayout() {
        repairTabLayout.setupWithViewPager(repairViewPager)
        viewModel.titles.indices.forEach {
            repairTabLayout.getTabAt(it)?.text = getString(viewModel.titles[it])
        }
    }

    fun initViewPager() {
        mFragments.add(RepairProcessStateFragment.newInstance())
        mFragments.add(RepairProcessingStateFragment.newInstance())
        mFragments.add(RepairProcessedStateFragment.newInstance())
        // After a rotation or a restart the pager shows the pages the fragment manager rebuilt
        // under its tags, so the list takes those in place of the new ones.
        mFragments.indices.forEach { i -> supportFragmentManager.findFragmentByTag("android:switcher:${R.id.repairViewPager}:$i")?.let { mFragments[i] = it } }
        repairViewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment = mFragments[position]

            override fun getCount(): Int = mFragments.size
        }
        // With only three pages, this limit keeps every page alive off screen, so swiping never
        // destroys one.
        repairViewPager.offscreenPageLimit = 3
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here and never reach the view model.
        if (resultCode != Activity.RESULT_OK) return
        viewModel.handleResult(requestCode, data)
    }

    override fun setContentView() = setContentView(R.layout.repair_activity)

    override fun initObserver() {
        viewModel.state.observe(this, Observer {
            // Passing mFragments lets the view model reach the pages for this state.
            viewModel.updateState(it, mFragments)
        })
    }

    override fun initData() {}

    override fun initTitle() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.repair_management_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.repairManagementText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
        initViewPager()
        initTabLayout()
    }

    override fun initListener() {}

    companion object {
        fun createIntent(context: Context) = Intent(context, RepairManagementActivity::class.java)

        const val STATE_PROCESS = 10
        const val STATE_PROCESSING = 11
        const val STATE_PROCESSED = 12
    }

    // Built on first access and scoped to this activity, so it outlives rotation along with its
    // state.
    val viewModel by lazy { ViewModelProvider(this).get(RepairManagementViewModel::class.java) }
}

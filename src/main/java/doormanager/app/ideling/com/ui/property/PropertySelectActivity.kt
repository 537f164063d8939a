/*
 * Hosts a two-page property picker, with a city page and an area page in a view pager and tab
 * titles taken from the view model. When the view model's cityInfo gets a non-null city, the pager
 * moves to the area page and the first tab is renamed after that city. The observer callback
 * touches the pager and tab layout, so it relies on the layout set in setContentView.
 */
package doormanager.app.ideling.com.ui.property

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.crypto.StatusBarUtil
import app.navigationbar.NavigationBar
import app.ui.propertyselect.PropertySelectAreaFragment
import app.ui.propertyselect.PropertySelectCityFragment
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.bean.CityInfo
import doormanager.app.ideling.com.viewmodels.property.PropertySelectViewModel
import kotlinx.android.synthetic.main.property_select_activity.*

class PropertySelectActivity : BaseActivity()
{
    // Holds the pages in pager order, with the city page at index 0 and the area page at index 1,
    // and the adapter reads straight from this list.
    private val mFragments = java.util.ArrayList<Fragment>()
    // Lazily created on first use, and ViewModelProvider keeps the same instance across
    // configuration changes.
    val viewModel by lazy{ ViewModelProvider(this).get(PropertySelectViewModel::class.java) }

    override fun initObserver() = viewModel.cityInfo.observe(this,
            Observer<CityInfo?> {
                // Null values are ignored, so the pager stays on its current page.
                it?.let {
                            // Index 1 is the area page, added second in initViewPager.
                            selectPropertyViewPager.currentItem = 1
                            // Tab 0 shows the chosen city's name in place of its initial title.
                            selectPropertyTabLayout.getTabAt(0)?.text = it.name
                }
            }
    )

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this@PropertySelectActivity,
                Color.WHITE)
        StatusBarUtil.setLightStatusBar(this@PropertySelectActivity, true)
        (findViewById<View>(R.id.property_select_layout) as ViewGroup).let {
            NavigationBar.NavigationBarBuilder(this@PropertySelectActivity, it)
                    .setBackgroundColor(android.R.color.white)
                    .setTitle(getString(R.string.propertySelectText))
                    .setTitleColor(android.R.color.black)
                    .setBackText("").build()
        }
    }

    override fun initView() {
        // The pager needs its adapter before initTabLayout links the tabs to it, because
        // setupWithViewPager builds the tabs from the adapter's pages.
        initViewPager()
        initTabLayout()
    }

    override fun initData() {

    }

    override fun initListener() {
    }

    override fun setContentView() {
        setContentView(R.layout.property_select_activity)
    }

    fun initViewPager() {
        mFragments.add(PropertySelectCityFragment.newInstance())
        mFragments.add(PropertySelectAreaFragment.newInstance())
        selectPropertyViewPager.adapter =
                object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getItem(position: Int): Fragment = mFragments[position]
                    override fun getCount(): Int = mFragments.size
                }
    }

    fun initTabLayout(){
        selectPropertyTabLayout.setupWithViewPager(selectPropertyViewPager)
        (0 until viewModel.getTabTitles().size).forEach { position ->
            with(selectPropertyTabLayout.getTabAt(position)){
                // Titles are set after setupWithViewPager, which would otherwise replace them;
                // getTabAt returns null for any title without a matching page.
                this?.text = getString(viewModel.getTabTitles()[position])
            }
        }
        // The tab views sit in the TabLayout's first child, a LinearLayout strip, and each child
        // is one tab.
        val tabLayout = selectPropertyTabLayout.getChildAt(0) as LinearLayout
        // Touches on the tabs after the first are consumed whenever the view model intercepts them, with a hint toast
        (1 until tabLayout.childCount).forEach{
            tabLayout.getChildAt(it)?.setOnTouchListener{
                // Returning true consumes the touch so the tab is not selected, while false lets
                // it through as normal.
                v: View, event: MotionEvent -> viewModel.shouldInterceptTouch(event)
                    .also{ intercepted ->
                        if (intercepted) {
                            showToast(getString(R.string.searchCityToastText))
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Builds the Intent that starts this picker, with no extras.
         */
        fun createIntent(context: Context) = Intent(context, PropertySelectActivity::class.java)
    }
}

/*
 * Hosts a two-page pager, gate selection first and room selection second, under a tab strip backed
 * by InhabitantRoomViewModel. When the view model reports a selected gate, the activity jumps to
 * the room page and labels the first tab with the gate's name. Touches on later tabs are first
 * checked by the view model, which can consume them and show a hint instead.
 */
package doormanager.app.ideling.com.ui.management.inhabitant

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
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantRoomViewModel
import norderen.NordeRenGateFragment
import norderen.NordeRenRoomFragment
import kotlinx.android.synthetic.main.inhabitant_room_activity.*

class InhabitantRoomActivity : BaseActivity() {

  // List order fixes the page indexes: 0 is the gate page and 1 the room page, which the observer
  // and tab code rely on.
  private val mFragments = ArrayList<Fragment>()

  val viewModel: InhabitantRoomViewModel by lazy {
    ViewModelProvider(this).get(InhabitantRoomViewModel::class.java)
  }

  override fun initObserver() {
    // Null emissions are ignored; a gate without a name leaves the first tab blank.
    viewModel.selectedGate.observe(this, Observer {
      it?.apply {
        selectRoomViewPager?.currentItem = 1
        selectRoomTabLayout?.getTabAt(0)?.text = gatename ?: ""
      }
    })
  }

  override fun initTitle() {
    StatusBarUtil.setStatusBarColor(this, Color.WHITE)
    StatusBarUtil.setLightStatusBar(this, true)
    val nav = NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.inhabitant_room_layout) as ViewGroup)
    nav.setBackgroundColor(android.R.color.white)
        .setTitle(getString(R.string.selectRoomTitleText))
        .setTitleColor(android.R.color.black)
        .setBackText("")
        .build()
  }

  override fun initListener() {

  }

  override fun initView() {
    // Tabs are built from the pager's adapter, so the pager must be set up first.
    initViewPager()
    initTabLayout()
  }

  override fun initData() {

  }

  override fun setContentView() {
    setContentView(R.layout.inhabitant_room_activity)
  }

  fun initViewPager() {
    mFragments.add(NordeRenGateFragment.newInstance())
    mFragments.add(NordeRenRoomFragment.newInstance())
    val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
      override fun getItem(position: Int): Fragment {
        return mFragments[position]
      }

      override fun getCount(): Int {
        return mFragments.size
      }
    }
    selectRoomViewPager.adapter = adapter
  }

  /**
   * 初始化表头的内容
   */
  fun initTabLayout() {
    // This creates one tab per adapter page and overwrites their titles, so the hint texts must be
    // set afterwards.
    selectRoomTabLayout?.setupWithViewPager(selectRoomViewPager)
    // Hint i labels tab i; a hint with no matching tab is skipped by the null-safe call.
    viewModel.gateSelectHints.forEachIndexed { position, hintResId ->
      selectRoomTabLayout?.getTabAt(position)?.text = getString(hintResId)
    }

    // This relies on the tab layout's first child being the strip that holds the tab views.
    val stripLayout = selectRoomTabLayout.getChildAt(0) as LinearLayout
    //中间选择房号时，如果未选择门，则不能点击选择
    (1 until stripLayout.childCount).forEach {
      val child = stripLayout.getChildAt(it)
      child?.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
          val isTouch = viewModel.isSelectGateTouch(event)
          if (isTouch) toast(getString(R.string.roomHintText))
          // Returning true consumes the touch so the tab does not switch; false lets normal tab
          // handling run.
          return isTouch
        }
      })
    }
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, InhabitantRoomActivity::class.java)
    }
  }

}

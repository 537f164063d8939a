/*
 * Gives fragments a fixed setup sequence: onCreateView inflates the layout named by
 * getContentViewId, then onViewCreated calls the subclass hooks for title, views, listeners, data
 * and observers in that order. Loading-dialog and toast helpers forward to the hosting
 * BaseActivity or ToastHelper. findCachedView keeps an id-to-view map from first use until
 * onDestroyView clears it, so cached views never outlive the hierarchy they came from.
 */
package app.manager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.crypto.ToastHelper
import doormanager.app.ideling.com.base.BaseActivity

abstract class BaseFragment : Fragment() {
    private var viewCache: HashMap<Int, View?>? = null
    open fun clearViewCache() {
        viewCache?.clear()
    }

    abstract fun initObserver()
    abstract fun initTitle(rootView: View)
    abstract fun initView(rootView: View)
    abstract fun initData()
    abstract fun initListener()
    abstract fun getContentViewId(): Int

    /**
     * Does nothing when the host is not a BaseActivity, including when the fragment is detached
     * and activity is null.
     */
    fun hideLoadingDialog(){
        if(activity is BaseActivity)
            (activity as BaseActivity).hideLoadingDialog()

    }

    fun showLoadingDialog(){
        if(activity is BaseActivity)
            (activity as BaseActivity).showLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentViewId(), container, false)
    }
    fun showToast(string: String) {
        // Needs an attached fragment, because the cast requires a non-null activity.
        ToastHelper.show(activity as Context, string)
    }
    fun showMessage(message: String) = showToast(message)
    fun showErrorMessage(message: String) = showToast(message)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initTitle(rootView)
        initView(rootView)
        initListener()
        // Observers are registered only after initData and hideLoadingDialog have run.
        initData()
        hideLoadingDialog()
        initObserver()
    }

    open fun<T: View?> findCachedView(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing entry and a cached null both lead to a fresh findViewById, so an id absent
        // from the layout is looked up again on every call; before a view exists the method
        // returns null.
        var view = viewCache!![viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

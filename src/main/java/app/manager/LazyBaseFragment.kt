/*
 * Defers building a fragment's real content until it is resumed: onCreateView inflates a shell
 * holding a ViewStub, and the first onResume swaps the stub for getContentViewId's layout and runs
 * the setup hooks on it. Later resumes find the stub gone and skip setup, which is what
 * isLazyLoaded reports.
 */
package app.manager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.crypto.LogUtils
import app.crypto.ToastHelper
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity

abstract class LazyBaseFragment : Fragment() {
    private var viewCache: HashMap<Int, View?>? = null
    open fun clearViewCache() {
        viewCache?.clear()
    }

    abstract fun getContentViewId(): Int

    fun hideLoadingDialog(){
        if(activity is BaseActivity)
            (activity as BaseActivity).hideLoadingDialog()

    }
    /**
     * ViewStub.inflate removes the stub from its parent, so a stub that is missing or has no
     * parent means the content is already in place.
     */
    fun isLazyLoaded():Boolean{
        if(view!!.findViewById<ViewStub?>(R.id.mViewStub)!=null&&view!!.findViewById<ViewStub>(R.id.mViewStub).parent!=null){
            return false
        }
        return true
    }
    abstract fun initData()
    abstract fun initObserver()
    abstract fun initTitle(rootView: View)
    abstract fun initView(rootView: View)
    abstract fun initListener()

    fun showLoadingDialog(){
        if(activity is BaseActivity)
            (activity as BaseActivity).showLoadingDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lazy_viewstub_fragment, container, false)
    }
    fun showToast(message: String) {
        ToastHelper.show(activity as Context, message)
    }
    fun showMessage(message: String) = showToast(message)
    fun showLoading() = showLoadingDialog()
    fun hideLoading() = hideLoadingDialog()

    override fun onResume() {
        super.onResume()
        if(view!!.findViewById<ViewStub?>(R.id.mViewStub)!=null && view!!.findViewById<ViewStub>(R.id.mViewStub).parent!=null){//Once initialized, it will be null.
            LogUtils.error(TAG,"ViewStub初始化" )
            // layoutResource must be set before inflate; the subclass layout then takes the stub's
            // place inside the shell.
            view!!.findViewById<ViewStub>(R.id.mViewStub).layoutResource = getContentViewId()
            // The hooks receive the inflated content root rather than the shell, so subclasses
            // search within their own layout.
            val inflatedView = view!!.findViewById<ViewStub>(R.id.mViewStub).inflate()
            initTitle(inflatedView)
            initView(inflatedView)
            initListener()
            initData()
            initObserver()
        }
    }

    // Color resource for the root layout background; 0 keeps the default
    open fun getRootViewBackgroundColorRes(): Int {
        return 0
    }
    /**
     * Runs before the first onResume, so the colour is applied to the shell frame even while the
     * stub is uninflated.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val colorRes = getRootViewBackgroundColorRes()
        if (colorRes != 0) {
            findCachedView<FrameLayout>(R.id.lazy_fragment_layout)!!.setBackgroundColor(
                ContextCompat.getColor(activity!!,colorRes)
            )
        }
    }
    /**
     * Lookups search the whole root, which includes stub content once onResume has inflated it; a
     * null cached earlier is retried, so content ids resolve after lazy loading.
     */
    open fun<T: View?> findCachedView(viewId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view as T?
    }

    /**
     * A recreated view gets a fresh shell with a new stub, so the next onResume inflates and runs
     * every hook again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        private val TAG: String = LazyBaseFragment::class.java.simpleName
    }
}

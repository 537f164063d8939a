/*
 * Shows one repair request, passed in as JSON on the launching intent, and lets the user move it
 * forward from its open state. initData parses the extra and hands it to the view model. Each
 * value that mDetailInfo then emits fills in the text, the state label, the photos and the bottom
 * buttons. Confirming the dialog calls the view model's accept or process action, and its progress
 * resource drives the loading dialog, error handling and toasts. Photo views are sized once the
 * layout is posted, and tapping a photo opens an image pager at the page for that photo.
 */
package doormanager.app.ideling.com.ui.management.repair

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import doormanager.app.ideling.com.data.InjectorUtils
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.http.exception.RetrofitException
import doormanager.app.ideling.com.http.Status
import app.management.repair.RepairDetailViewModel
import doormanager.app.ideling.com.weight.DefaultDialogFragment
import kotlinx.android.synthetic.main.repair_detail_activity.*
import app.navigationbar.NavigationBar
import app.crypto.StatusBarUtil
import app.crypto.SystemUtil
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Process
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Processing
import doormanager.app.ideling.com.data.db.entity.RepairInfoKt.RepairInfo_Processed

class RepairDetailActivity : BaseActivity() {

    companion object {

        private const val DETAIL_TAG = "RepairDetail"
        private const val SUBMIT_TAG = "RepairSubmit"

        /**
         * Key shared by createIntent and initData; both must read and write the same name for the
         * request to arrive.
         */
        private var EXTRA_REPAIR_DETAIL = "Extra_RepairDetail"

        /**
         * The whole RepairInfo travels as a Gson string, so whatever initData rebuilds depends on
         * Gson mapping the same fields back.
         */
        fun createIntent(context: Context, repairInfo: RepairInfo) =
            Intent(
                context,
                RepairDetailActivity::class.java
            ).putExtra(
                EXTRA_REPAIR_DETAIL,
                Gson().toJson(repairInfo)
            )

        /**
         * Request code sent with the image page launched from openRepairImgPage.
         */
        private var REPAIR_IMG_REQUEST_CODE = 0x11

    }

    /**
     * Built lazily, so the provider runs on first use inside the lifecycle callbacks, after the
     * activity is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtils.provideRepairDetailViewModelFactory()
        ).get(RepairDetailViewModel::class.java)
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; each call to
     * showSubmitDialog replaces it.
     */
    private var dialog: DefaultDialogFragment? = null

    override fun setContentView() {
        setContentView(R.layout.repair_detail_activity)
    }

    override fun initObserver() {

        // Every emission rebuilds the screen from scratch; a null value is skipped, so the last
        // shown request stays on screen.
        viewModel.mDetailInfo.observe(this, Observer {
            it ?: return@Observer
            initContent(it)
            switchStateTable(it.state)
            setRepairImg(it)
            // The click listeners capture this emission's RepairInfo, so a later emission replaces
            // them with listeners that use the newer object.
            setBtnListener(it)
        })

        // Tracks the accept and process calls: LOADING shows the spinner, and every other status
        // hides it before reporting.
        viewModel.updateRepairStateResource.observe(this, Observer{
            when(it.status){
                Status.LOADING -> {
                    this.showLoadingDialog()
                }

                Status.SUCCESS -> {
                    this.hideLoadingDialog()
                }

                Status.ERROR -> {
                    this.hideLoadingDialog()
                    // An error with no throwable only hides the spinner and shows nothing to the
                    // user.
                    it.throwable?.let {throwable ->
                        val exception = RetrofitException.retrofitException(throwable)
                        RetrofitException.handleException(this, exception)
                    }
                }

                Status.MESSAGE -> {
                    this.hideLoadingDialog()
                    it.message?.let {message ->
                        this.showToast(message)
                    }
                }

            }
        })

    }

    override fun initData() {
       // If the extra is missing or parses to null, the view model is never given a request, and
       // the screen stays empty.
       this.intent.getStringExtra(EXTRA_REPAIR_DETAIL)?.let{
           // The anonymous TypeToken subclass gives Gson the full type to build the object from.
           val repairInfo = Gson().fromJson<RepairInfo>(it, object : TypeToken<RepairInfo>(){}.type)
           repairInfo?.let{repair ->
               viewModel.initRepairDetailInfo(repair)
           }
       }
    }

    override fun initTitle() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightStatusBar(this, true)
        // The root layout must be a ViewGroup for the bar to attach to it, or this cast throws.
        NavigationBar.NavigationBarBuilder(this, findViewById<View>(R.id.repair_detail_layout) as ViewGroup)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.repairDetailText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initView() {
        // Posting delays the sizing until the view is attached and the window's display metrics
        // can be read.
        imgLayout.post {
            configImgViews()
        }
    }

    override fun initListener() {}

    fun configImgViews(){
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        // The three squares share the screen width less 40 dp. For example, a 1080 px screen where
        // 40 dp is 120 px leaves 960 px, so each side is 320 px.
        val imgWidth = width - SystemUtil.dpToPx(40f)
        val shortEdge = (imgWidth/3).toLong()
        imgView1?.let{
            val layoutParams = it.layoutParams
            layoutParams.width = shortEdge.toInt()
            layoutParams.height = shortEdge.toInt()
            it.layoutParams = layoutParams
        }
        imgView2?.let{
            val layoutParams = it.layoutParams
            layoutParams.width = shortEdge.toInt()
            layoutParams.height = shortEdge.toInt()
            it.layoutParams = layoutParams
        }
        imgView3?.let{
            val layoutParams = it.layoutParams
            layoutParams.width = shortEdge.toInt()
            layoutParams.height = shortEdge.toInt()
            it.layoutParams = layoutParams
        }
    }

    fun setBtnListener(repairInfo: RepairInfo) {
        // A state outside these three branches leaves the bottom bar exactly as it was.
        when (repairInfo.state) {
            RepairInfo_Process -> {
                processBottomLayout?.visibility = View.VISIBLE
                acceptBtn?.visibility = View.VISIBLE
                processedBtn?.visibility = View.GONE
                acceptBtn?.setOnClickListener {
                    showSubmitDialog(repairInfo)
                }
                // ACTION_DIAL only opens the dialer with the number already filled in, so the user
                // still has to place the call.
                contactBtn?.setOnClickListener {
                    val uri = Uri.parse("tel:${repairInfo.phone}")
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                }
            }
            RepairInfo_Processing -> {
                processBottomLayout?.visibility = View.VISIBLE
                acceptBtn?.visibility = View.GONE
                processedBtn?.visibility = View.VISIBLE
                processedBtn?.setOnClickListener {
                    showSubmitDialog(repairInfo)
                }
                contactBtn?.setOnClickListener {
                    val uri = Uri.parse("tel:${repairInfo.phone}")
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                }
            }
            // Hiding the whole bar is enough here; listeners set by earlier emissions remain but
            // cannot be reached.
            RepairInfo_Processed -> {
                processBottomLayout?.visibility = View.GONE
            }
        }
    }

    fun initContent(repairInfo: RepairInfo) {
        reporterNameText?.text = "${getString(R.string.reporterNameText)}${repairInfo.name ?: ""}"
        // trimIndent strips the shared indent, which leaves three lines: phone, area/gate/room and
        // creation time. Null parts become empty, so a missing gate shows as "Area//101".
        repairContentText?.text = """
                ${getString(R.string.phoneTitleText2)}${repairInfo.phone ?: ""}
                ${getString(R.string.addressTitleText)}${repairInfo.areaname ?: ""}/${repairInfo.gatename?:""}/${repairInfo.roomname ?: ""}
                ${getString(R.string.timeTitleText)}${repairInfo.createtime ?: ""}
            """.trimIndent()
        contentView?.text = repairInfo.message ?: ""
    }

    fun showSubmitDialog(repairInfo: RepairInfo) {
        // Other states get empty dialog text, but setBtnListener only offers the dialog for these
        // two.
        val text = when (repairInfo.state) {
            RepairInfo_Process -> getString(R.string.acceptConfirmText)
            RepairInfo_Processing -> getString(R.string.processConfirmText)
            else -> ""
        }
        dialog = DefaultDialogFragment.DefaultDialogFragmentBuilder(this).setLayout(R.layout.repair_confirm_dialog)
            .setText(R.id.contentView, text)
            .setClickListener(R.id.positiveBtn, View.OnClickListener {
                // The state is read again when the button is clicked, from the RepairInfo captured
                // when the dialog opened.
                when (repairInfo.state) {
                    RepairInfo_Process -> viewModel.acceptBtnListener(this, repairInfo)
                    RepairInfo_Processing -> viewModel.processBtnListener(this, repairInfo)
                }
                // Dismissal comes after the action is dispatched, so the dialog closes whichever
                // branch ran.
                dialog?.dismiss()
            })
            .setClickListener(R.id.negativeBtn, View.OnClickListener {
                dialog?.dismiss()
            })
            .setCancelable(true)
            .show(supportFragmentManager, SUBMIT_TAG)
    }

    /**
     * A state that matches no branch leaves the label's colour and text unchanged.
     */
    fun switchStateTable(state: Int) {
        when (state) {
            RepairInfo_Process -> {
                stateLabelView.apply {
                    setBackgroundColor(ContextCompat.getColor(this@RepairDetailActivity, R.color.repairTableRed))
                    text = getString(R.string.processText)
                }
            }
            RepairInfo_Processing -> {
                stateLabelView.apply {
                    setBackgroundColor(ContextCompat.getColor(this@RepairDetailActivity, R.color.mThemeColor))
                    text = getString(R.string.processingText)
                }
            }
            RepairInfo_Processed -> {
                stateLabelView.apply {
                    setBackgroundColor(ContextCompat.getColor(this@RepairDetailActivity, R.color.repairBtnGreen))
                    text = getString(R.string.processedText)
                }
            }
        }
    }

    fun setRepairImg(repairInfo: RepairInfo) {
        // A slot is only made visible here and is never hidden again, so a photo view shown by an
        // earlier emission stays visible even if its URL is now empty.
        if (!repairInfo.imgurlOne.isNullOrEmpty()) {
            imgView1?.visibility = View.VISIBLE
            Glide.with(this).load(repairInfo.imgurlOne).into(imgView1)
            imgView1?.setOnClickListener {
                openRepairImgPage(repairInfo, 0)
            }
        }

        if (!repairInfo.imgurlTwo.isNullOrEmpty()) {
            imgView2?.visibility = View.VISIBLE
            Glide.with(this).load(repairInfo.imgurlTwo).into(imgView2)
            imgView2?.setOnClickListener {
                openRepairImgPage(repairInfo, 1)
            }
        }

        if (!repairInfo.imgurlThree.isNullOrEmpty()) {
            imgView3?.visibility = View.VISIBLE
            Glide.with(this).load(repairInfo.imgurlThree).into(imgView3)
            imgView3?.setOnClickListener {
                openRepairImgPage(repairInfo, 2)
            }
        }
    }

    /**
     * pageNum is the slot index from 0 to 2, and all three URLs are passed, empty ones included.
     * For example, with slot one empty and slot two filled, tapping slot two gives take(1) =
     * [imgurlOne], which counts 0, so the pager opens at page 0.
     */
    fun openRepairImgPage(repairInfo: RepairInfo, pageNum: Int) {
        // Empty slots get no page, so the page of the tapped slot counts the filled slots before it.
        startActivityForResult(
            RepairImgActivity.Companion.createIntent(
                this,
                repairInfo.imgurlOne, repairInfo.imgurlTwo, repairInfo.imgurlThree,
                listOf(repairInfo.imgurlOne, repairInfo.imgurlTwo).take(pageNum).count { !it.isNullOrEmpty() }
            ), REPAIR_IMG_REQUEST_CODE
        )
    }
}

/*
 * Shows the open-door electronic key agreement as formatted text under a white title bar. initData
 * styles the status bar and attaches a navigation bar to the root layout. initObserver builds the
 * agreement as an HTML string and renders it into protocolText through Html.fromHtml. The other
 * hooks are empty, and newIntent builds the intent that opens the screen.
 */
package doormanager.app.ideling.com.ui.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import app.crypto.StatusBarUtil
import app.navigationbar.NavigationBar
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.BaseActivity
import kotlinx.android.synthetic.main.opendoor_agreement_activity.protocolText

class OpenDoorAgreementActivity : BaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.opendoor_agreement_activity)
    }

    override fun initListener() {}
    override fun initData() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        // The root view must be a ViewGroup because the navigation bar builder uses it as its
        // container; a null lookup or a different view type makes this cast throw.
        val rootLayout = findViewById<View>(R.id.opendoor_agreement_layout) as ViewGroup
        NavigationBar.NavigationBarBuilder(this, rootLayout)
            .setBackgroundColor(android.R.color.white)
            .setTitle(getString(R.string.keyProtocolText))
            .setTitleColor(android.R.color.black)
            .setBackText("")
            .build()
    }

    override fun initObserver() {
        // Headings use h4 tags and each clause ends in a br tag because the text is parsed as
        // HTML, where a plain newline would not start a new line.
        var agreementHtml = StringBuffer().apply {
            append("<h4>1、重要提示</h4>")
            append("\t\t\t\t在此特别提醒用户务必审慎阅读、充分理解《“示例门禁”用户电子钥匙使用协议》（下称“本协议”）的条款内容。未成年人应在法定监护人陪同下阅读。除非用户接受本协议所有条款，否则用户无权注册或使用本软件及其相关服务。用户的下载、安装、使用、账号获取和登录等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。<br/>")
            append("<h4>2、协议的范围 </h4>")
            append("\t\t\t\t2.1 本协议是指用户在注册使用本软件并获取到开门电子钥匙权限后，在使用本软件对其他人家属或租客等人员进行开门权限即电子钥匙的授权过程，对涉及用户自身、被授权人、小区安全隐患所订立的协议 <br/>")
            append("\t\t\t\t2.2 用户在使用本软件获得小区开门电子钥匙权限后，可针以家人或租客进行手机开门授权申请，用户所填写的被授权人信息必须真实有效，所提交信息包括但不限于姓名、手机号码、身份证号码、身份证正反照片等个人证明信息。 <br/>")
            append("\t\t\t\t2.3 用户在使用本软件及服务时，须自行承担如下来自示例公司不可掌控的风险内容，包括但不限于：<br/>")
            append("\t\t\t\t2.3.1 如用户发现账号频繁授权于同不人员，示例公司知悉后即有权立即禁用此用户帐号。互联网上不排除因黑客行为或用户的保管疏忽导致账号、密码遭他人非法使用，此类情况与示例公司无关；<br/>")
            append("\t\t\t\t2.3.2 由于不可抗拒因素可能引起的个人信息丢失、泄漏等风险；<br/>")
            append("\t\t\t\t2.3.3 用户必须选择与所安装手机相匹配的软件版本，否则，由于软件与手机型号不相匹配所导致的任何问题或损害，均由用户自行承担；<br/>")
            append("\t\t\t\t2.3.4 用户发布的内容被他人转发、分享，因此等传播可能带来的风险和责任。<br/>")
            append("\t\t\t\t2.4 除非法律允许或示例公司书面许可，用户使用本服务过程中不得从事下列行为：<br/>")
            append("\t\t\t\t2.4.1 提交、发布虚假信息，或冒充、利用他人名义的；<br/>")
            append("\t\t\t\t2.4.2 诱导其他用户点击链接页面或分享信息的；<br/>")
            append("\t\t\t\t2.4.3 虚构事实、隐瞒真相以误导、欺骗他人的；<br/>")
            append("\t\t\t\t2.4.4 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；<br/>")
            append("\t\t\t\t2.4.5 未经示例公司书面许可利用账号和任何功能，以及第三方运营平台进行推广或互相推广的；<br/>")
            append("\t\t\t\t2.4.6 利用账号或本软件及服务从事任何违法犯罪活动的；<br/>")
            append("\t\t\t\t2.4.7 制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；<br/>")
            append("\t\t\t\t2.4.8 其他违反法律法规规定、侵犯其他用户合法权益、干扰本软件及服务正常运营或示例公司未明示授权的行为。<br/>")
        }

        //spanned 为String转换的值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 (VERSION_CODES.N) this uses the two-argument overload with
            // FROM_HTML_MODE_COMPACT, which separates block elements such as the h4 headings by a
            // single line break; the safe call skips the assignment if the view is null.
            protocolText?.text =
                Html.fromHtml(
                    agreementHtml.toString(),
                    Html.FROM_HTML_MODE_COMPACT
                )
        } else {
            // Below API 24 only the one-argument overload exists, so older devices parse the same
            // string with the default flags.
            protocolText?.text =
                Html.fromHtml(agreementHtml.toString())
        }
    }

    override fun initTitle() {

    }

    override fun initView() {

    }

    companion object {
        /**
         * Returns an explicit intent for this activity with no extras; the caller must start it.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, OpenDoorAgreementActivity::class.java)
            return intent
        }
    }
}

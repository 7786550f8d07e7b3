/*
 * Shows one of two fixed legal texts on a single screen, chosen by a boolean extra. The companion
 * start method stores that flag under the "isUser" key, and initEventAndData reads it back with
 * the same key. It then sets the toolbar title and calls one of two builders. Each builder chains
 * SpannerHelper appends and styling calls into a SpannableStringBuilder and hands it to the
 * content TextView. The status bar is configured separately, as white with dark icons.
 */
package com.lorlador.kuaixiushifu.ui.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder

import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActProtocolBinding
import com.lorlador.kuaixiushifu.util.SpannerHelper

class ProtocolActivity : BaseActivity<ActProtocolBinding, NoViewModel>() {
    /**
     * Records which text is shown; it is set once from the launching intent before either builder
     * runs.
     */
    private var isUserProtocol = true
    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A missing intent and a missing extra both fall back to true, so a launch without the
        // flag shows the user agreement.
        isUserProtocol = intent?.getBooleanExtra("isUser", true) ?: true
        viewBinding.toolbar.setLeftText(" ")
        viewBinding.toolbar.setLeftDrawable( R.mipmap.protocol_back)
        // Title and body are set together in each branch so they always match.
        if (isUserProtocol) {
            viewBinding.toolbar.setTitle("《用户协议》")
            setUserProtocolText()
        } else {
            viewBinding.toolbar.setTitle("《隐私协议》")
            setPrivateProtocolText()
        }
    }


    private fun setUserProtocolText() {
        // The order of the append and styling calls in this chain decides how the text is styled,
        // so move text together with the setFontSize and setBold calls that follow it.
        val textspan: SpannableStringBuilder = SpannerHelper()
            .append("在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。")
            .append("本协议约定示例网络服务集团与用户之间关于“快修大师”软件服务（以下简称“服务“）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由“快修大师”随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用快修大师提供的服务，用户继续使用服务将被视为接受修改后的协议。 ")
            .setFontSize(12, true)
            .setBold().append("\n\n")
            .appendLine("一、账号注册").setFontSize(14, true).setBold()
            .append("1、用户在使用本服务前需要注册一个“快修大师”账号。“快修大师”账号应当使用手机号码绑定注册，请用户使用尚未与“快修大师”账号绑定的手机号码，以及未被服务根据本协议封禁的手机号码注册“快修大师”账号。服务可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。\n" +
                    "2、“快修大师”系APP产品，用户注册时应当授权及使用其个人信息方可成功注册“快修大师”账号。故用户完成注册即表明用户同意服务提取、公开及使用用户的信息。\n" +
                    "3、鉴于“快修大师”账号的绑定注册方式，您同意服务在注册时将允许您的手机号码及手机设备识别码等信息用于注册。\n" +
                    "4、在用户注册及使用本服务时，需要搜集能识别用户身份的个人信息以便服务可以在必要时联系用户，或为用户提供更好的使用体验。搜集的信息包括但不限于用户的姓名、地址；用户同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。  ")
            .create()
        viewBinding.tvContent.setText(textspan)
    }

    private fun setPrivateProtocolText() {
        // Same pattern as the user text. Headings get setFontSize(14, true) plus setBold, list
        // bodies get size 12, and blank lines between sections come from paired appendLine calls.
        val textspan: SpannableStringBuilder = SpannerHelper()
            .append("本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。")
            .setFontSize(12, true).setBold()
            .appendLine().appendLine()
            .appendLine("适用范围").setFontSize(14, true).setBold()
            .append("1.在您注册本应用帐号时，您根据本应用要求提供的个人注册信息；\n" +
                    "2.在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；").setFontSize(12, true)
            .appendLine().appendLine()
            .appendLine("您了解并同意，以下信息不适用本隐私权政策：")
            .setFontSize(14, true)
            .setBold().append("1.您在使用本应用平台提供的搜索服务时输入的关键字息；\n" +
                    "2.本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                    "3.违反法律规定或违反本应用规则行为及本应用已对您采取的措施。").setFontSize(12, true)
            .appendLine().appendLine()
            .append("信息使用").setFontSize(14, true).setBold()
            .appendLine()
            .append("1.本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                    "2.本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                    "3.为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。").setFontSize(12, true)
            .appendLine().appendLine()
            .appendLine("信息披露在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：")
            .setFontSize(14, true).setBold()
            .append("1.经您事先同意，向第三方披露；\n" +
                    "2.为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                    "3.根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n")
            .setFontSize(12, true)
            .create()
        viewBinding.tvContent.setText(textspan)
    }

    override fun initImmersionBar() {
        // init() comes last because ImmersionBar applies the configured colors only when it is
        // called; the dark font keeps the status icons visible on the white bar.
        ImmersionBar.with(this).run {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onViewClick() {
    }

    override fun observeLiveData() {

    }

    companion object {
        /**
         * Callers pass true for the user agreement and false for the privacy text; the extra key
         * must stay equal to the one read in initEventAndData.
         */
        fun start(context: Context, userProtocol: Boolean) {
            context.startActivity(Intent(context, ProtocolActivity::class.java).apply {
                putExtra("isUser", userProtocol)
            })
        }
    }
}

/*
 * Inflates every listed ViewBinding through its own static inflate and every other listed layout
 * through LayoutInflater, so the test fails under that binding's or resource's name. Regular
 * bindings use the three-argument inflate and attach to a new FrameLayout. Merge bindings use the
 * two-argument form into a ConstraintLayout, because a merge layout has no root of its own. All
 * inflation shares one activity and inflater, themed with AppTheme when the test instance is
 * built.
 */
package com.lorlador.kuaixiushifu.databinding

import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.lorlador.kuaixiushifu.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException

/** 每个 ViewBinding 经它自己的 inflate 填充布局：缺控件、缺 id 或控件类型不符都会失败 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /**
     * Only create() is run. The theme is set before any inflation, so layouts resolve their theme
     * attributes against AppTheme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().apply {
        setTheme(R.style.AppTheme)
    }
    /**
     * Built from the activity, so it inflates with the activity's theme.
     */
    private val inflater = LayoutInflater.from(activity)

    /**
     * Coverage is exactly this list. Each entry must have a public static inflate(LayoutInflater,
     * ViewGroup, boolean); otherwise getMethod throws NoSuchMethodException, which is not wrapped
     * with the binding name.
     */
    private val bindings = listOf(
        ActAboutBinding::class.java, ActAccessoryOrderBinding::class.java,
        ActAccessoryOrderDetailBinding::class.java, ActAccessoryPayBinding::class.java,
        ActAccessoryPayResultBinding::class.java, ActAccessoryShoppingCartBinding::class.java,
        ActAccessoryStoreBinding::class.java, ActAddAddressBinding::class.java,
        ActAddressManageBinding::class.java, ActBindPayBinding::class.java,
        ActChangePasswordBinding::class.java, ActConfirmServiceOrderBinding::class.java,
        ActDepositBinding::class.java, ActIncomeCodeBinding::class.java,
        ActInviteFriendBinding::class.java, ActInviteFriendQrCodeBinding::class.java,
        ActInviteFriendSuccessBinding::class.java, ActLoginBinding::class.java,
        ActMainBinding::class.java, ActMasterTransferBinding::class.java,
        ActMyNavBinding::class.java, ActNavBinding::class.java, ActOrderDetailBinding::class.java,
        ActProtocolBinding::class.java, ActQuestionTestBinding::class.java,
        ActRepairOrderDetailBinding::class.java, ActScoreBinding::class.java,
        ActServiceListBinding::class.java, ActServiceOrderQrCodeBinding::class.java,
        ActSettingBinding::class.java, ActSignatureBinding::class.java,
        ActSplashBinding::class.java, ActTestSuccessBinding::class.java,
        ActUseAnalysisBinding::class.java, ActVersionUpdateBinding::class.java,
        ActWalletBinding::class.java, ActWebBinding::class.java, ActWithdrawBinding::class.java,
        ActivityCaptureBinding::class.java, ActivityRouterBinding::class.java,
        AdapterAccessoryBinding::class.java, AdapterAccessoryDetailImageBinding::class.java,
        AdapterAccessoryDetailSkuImageBinding::class.java,
        AdapterAccessoryOrderBinding::class.java,
        AdapterAccessorySearchHistoryTagTextBinding::class.java,
        AdapterAccessoryShoppingCartBinding::class.java,
        AdapterAccessorySkuPanelBinding::class.java,
        AdapterAccessorySkuTagImageTextBinding::class.java,
        AdapterAccessorySkuTagTextBinding::class.java, AdapterMineMenuBinding::class.java,
        AdapterMyFriendsBinding::class.java, AdapterOrderAnalysisRankBinding::class.java,
        AdapterOrderAnalysisTypeBinding::class.java, AdapterOrderBinding::class.java,
        AdapterOrderCancelBinding::class.java, AdapterOrderCouponListBinding::class.java,
        AdapterOrderDetailAccessoryBinding::class.java, AdapterPartBrandBinding::class.java,
        AdapterRepairOrderBinding::class.java, DlAccessoryConfrimBinding::class.java,
        DlAddRepairOrderPartBinding::class.java, DlNewsBinding::class.java,
        DlPartBrandBinding::class.java, DlRepairOrderPriceDetailBinding::class.java,
        DlSelectNavBinding::class.java, DlServiceTypeTipBinding::class.java,
        FragmentAccessoryDetailBinding::class.java, FragmentAgreementBinding::class.java,
        FragmentAuthBinding::class.java, FragmentBindAlipayBinding::class.java,
        FragmentBindBankBinding::class.java, FragmentDistributionCenterBinding::class.java,
        FragmentDistributionProductBinding::class.java,
        FragmentEditRepairOrderPartsBinding::class.java, FragmentHomeAccessoryBinding::class.java,
        FragmentMainOrderCenterBinding::class.java, FragmentMasterCodeBinding::class.java,
        FragmentMineBinding::class.java, FragmentMyFriendsBinding::class.java,
        FragmentOrderAnalysisBinding::class.java, FragmentOrderBinding::class.java,
        FragmentOrderCenterBinding::class.java, FragmentOrderCouponListBinding::class.java,
        FragmentOrderUploadCouponBinding::class.java, FragmentRechargeBinding::class.java,
        FragmentRegisterBinding::class.java, FragmentRepairOrderImagesBinding::class.java,
        FragmentRepairOrderInfoBinding::class.java, FragmentRepairOrderPartCardBinding::class.java,
        FragmentRepairOrderPartsBinding::class.java, FragmentRepairOrderTabBinding::class.java,
        FragmentSearchAccessoryBinding::class.java, FragmentServiceOrderBinding::class.java,
        FragmentUserCodeBinding::class.java, FragmentVipCenterBinding::class.java,
        FragmentVipChargeBinding::class.java, FramentAccessorySearchBinding::class.java,
        LayoutAmountTitleHeadBinding::class.java, LayoutEmptyBinding::class.java,
        LayoutRefreshBinding::class.java
    )

    /** merge 布局：填充进自定义的 ConstraintLayout（MyToolbar、ServiceOrderPartHeadView） */
    private val mergeBindings = listOf(
        LayoutServerOrderPartHeadBinding::class.java, LayoutToolbarBinding::class.java
    )

    /** 反射调用 inflate，失败时报出是哪个 binding */
    private fun inflate(cls: Class<*>, types: Array<Class<*>?>, vararg args: Any?): ViewBinding = try {
        // getMethod needs the exact parameter types. The receiver is null because inflate is
        // static.
        cls.getMethod("inflate", *types).invoke(null, *args) as ViewBinding
    } catch (e: InvocationTargetException) {
        // Unwraps the reflection wrapper, so the report names the binding and carries the real
        // cause, for example a view cast or a missing id.
        throw AssertionError(cls.simpleName, e.targetException)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        for (cls in bindings) {
            // A new parent each time, so each root is checked against its own container.
            val parent = FrameLayout(activity)
            // javaPrimitiveType gives boolean, which matches the generated signature; the boxed
            // Boolean class would not be found.
            val types = arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // attachToParent is true, so the root is added to parent during inflation.
            val binding = inflate(cls, types, inflater, parent, true)
            // The root's parent must be this exact FrameLayout, which shows the attach step
            // happened.
            assertSame(cls.simpleName, parent, binding.root.parent)
        }
        for (cls in mergeBindings) {
            // A merge layout's children go straight into the given parent, so a ConstraintLayout
            // is supplied as that parent.
            val parent = ConstraintLayout(activity)
            val binding = inflate(cls, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), inflater, parent)
            // For merge bindings the binding's root is the parent that was passed in.
            assertSame(cls.simpleName, parent, binding.root)
        }
    }

    /** 没有 ViewBinding 的布局：列表项、对话框、提示 */
    private val otherLayouts = listOf(
        R.layout.adapter_accessory_store, R.layout.adapter_accessory_store_grid,
        R.layout.adapter_address, R.layout.adapter_confirm_service_order,
        R.layout.adapter_distribution_product, R.layout.adapter_edit_repair_order_part,
        R.layout.adapter_fault_pic, R.layout.adapter_fault_pic_order,
        R.layout.adapter_repair_order_image, R.layout.adapter_repair_order_part,
        R.layout.adapter_repair_order_part_type, R.layout.adapter_repair_part_card,
        R.layout.adapter_service_grab_order, R.layout.adapter_service_part,
        R.layout.adapter_test_question, R.layout.adapter_test_question_answer,
        R.layout.adapter_use_analysis, R.layout.adapter_vip_service, R.layout.adapter_wallet_item,
        R.layout.dialog_common, R.layout.dialog_progress, R.layout.layout_server_order_head,
        R.layout.layout_service_order_head, R.layout.toast_custom_view
    )

    @Test
    fun everyOtherLayoutInflates() {
        for (layout in otherLayouts) {
            // The entry name labels both the failure and the assertion.
            val name = activity.resources.getResourceEntryName(layout)
            val view: View = try {
                // attachToRoot is false, so the FrameLayout only provides layout params.
                inflater.inflate(layout, FrameLayout(activity), false)
            } catch (e: InflateException) {
                // Only InflateException is relabelled; other exceptions propagate without the
                // layout name.
                throw AssertionError(name, e)
            }
            assertNotNull(name, view)
        }
    }
}

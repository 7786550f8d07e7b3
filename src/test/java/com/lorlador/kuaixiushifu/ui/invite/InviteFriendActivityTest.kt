/*
 * Drives the invite poster activity and the invite form activity. The poster test waits for both
 * QR images, opens the save dialog, checks that a volume key leaves it open, grants media
 * permissions and expects a file named kxsf_ in DCIM. The form test goes through the client checks
 * in order, fills the area from a picker and the two ID photos from the gallery, then expects the
 * success activity to start and the form to finish. The two activities share a simple name, so the
 * form one is imported under an alias.
 */
package com.lorlador.kuaixiushifu.ui.invite

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.ui.mine.invite.InviteFriendSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.lorlador.kuaixiushifu.ui.mine.invite.InviteFriendActivity as InviteFormActivity

/** 邀请好友：二维码海报（链接转二维码、保存到相册）；邀请表单从校验到提交成功 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendActivityTest {

    @Test
    fun posterOfTheLinkSavesToGallery() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity::class.java)
            .putExtra("url", "http://127.0.0.1/h5/invite?inviter=RM00001")
        val poster = Robolectric.buildActivity(InviteFriendActivity::class.java, intent).setup().get()
        val p = poster.viewBinding
        TestSupport.waitFor { p.ivCode.drawable != null && p.ivCode2.drawable != null }
        TestSupport.tap(p.tvSave)
        assertEquals(View.VISIBLE, p.clDialog.visibility)
        // 音量键不关对话框也不关页面
        poster.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(View.VISIBLE, p.clDialog.visibility)
        assertFalse(poster.isFinishing)
        // Permissions are granted only after the dialog is open, right before the second save
        // button is tapped.
        shadowOf(poster.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        TestSupport.tap(p.tvSave2)
        // The saved toast uses a custom view, so its text is read from tv_tip rather than with
        // getTextOfLatestToast.
        TestSupport.waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_tip)?.text == "已保存至相册" }
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // Any non-empty file in DCIM whose name starts with kxsf_ counts as the saved poster.
        assertTrue(dcim.listFiles()!!.any { it.name.startsWith("kxsf_") && it.length() > 0 })
        TestSupport.tap(p.ivClose)
        // Closing hides the dialog as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, p.clDialog.visibility)
    }

    @Test
    fun formChecksThenReachesSuccessPage() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val form = Robolectric.buildActivity(InviteFormActivity::class.java).setup().get()
        val f = form.viewBinding
        TestSupport.tap(f.tvCommit)
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        f.etName.setText("王强")
        f.etPhone.setText("12812345678")
        TestSupport.tap(f.tvCommit)
        // 12812345678 has 11 digits and still fails, so the phone check looks at more than length.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        f.etPhone.setText("13912345678")
        f.etPhoneCode.setText("123456")
        // 省市从选择器里确定
        TestSupport.tap(f.tvArea)
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Taps the button labelled with that text inside the dialog window, which accepts the
        // picker's default selection.
        TestSupport.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertTrue(f.tvArea.text.isNotEmpty())
        f.etAddress.setText("浦东新区张江路1号")
        // 身份证正反面：从相册选图并上传
        for (view in listOf(f.ivIdFront, f.ivIdReverse)) {
            // 相册选择器自己也防连点（600ms）
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            // Keeps the placeholder drawable so the wait below can tell, by identity, when the
            // uploaded image has replaced it.
            val placeholder = view.drawable
            TestSupport.tap(view)
            TestSupport.pickImage()
            TestSupport.waitFor { view.drawable != null && view.drawable !== placeholder }
            // Consumes the gallery activity's intent so the check after submit sees the success
            // page.
            shadowOf(form).nextStartedActivity // 相册页
        }
        TestSupport.tap(f.tvCommit)
        assertEquals(InviteFriendSuccessActivity::class.java.name, TestSupport.nextStarted(form).component!!.className)
        assertTrue(form.isFinishing)
    }
}

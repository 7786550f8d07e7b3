package com.lorlador.kuaixiushifu.ui.invite

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.ui.mine.MineTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.lorlador.kuaixiushifu.ui.mine.invite.InviteFriendActivity as InviteFormActivity

/** J33 邀请好友：二维码海报（链接转二维码、保存到相册）；邀请表单的校验 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendActivityTest {

    @Test
    fun posterOfTheLinkSavesToGallery() {
        TestSupport.freshBackend()
        MineTestSupport.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity::class.java)
            .putExtra("url", "http://127.0.0.1/h5/invite?inviter=RM00001")
        val poster = Robolectric.buildActivity(InviteFriendActivity::class.java, intent).setup().get()
        val p = poster.viewBinding
        TestSupport.waitFor { p.ivCode.drawable != null && p.ivCode2.drawable != null }
        MineTestSupport.click(p.tvSave)
        assertEquals(View.VISIBLE, p.clDialog.visibility)
        shadowOf(poster.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        MineTestSupport.click(p.tvSave2)
        TestSupport.waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_tip)?.text == "已保存至相册" }
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        assertTrue(dcim.listFiles()!!.any { it.name.startsWith("kxsf_") && it.length() > 0 })
        MineTestSupport.click(p.ivClose)
        assertEquals(View.INVISIBLE, p.clDialog.visibility)
    }

    @Test
    fun formChecksNameAndPhone() {
        TestSupport.freshBackend()
        MineTestSupport.login()
        val form = Robolectric.buildActivity(InviteFormActivity::class.java).setup().get()
        val f = form.viewBinding
        MineTestSupport.click(f.tvCommit)
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast())
        f.etName.setText("王强")
        f.etPhone.setText("12812345678")
        MineTestSupport.click(f.tvCommit)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
    }
}

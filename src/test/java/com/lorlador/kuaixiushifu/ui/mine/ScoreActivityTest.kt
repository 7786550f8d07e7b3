/*
 * Checks the service-score screen end to end. It covers the statistics computed from the seeded
 * service orders and the score texts beside the chart. It also covers sharing a screenshot through
 * a chooser whose inner send intent carries a FileProvider content URI pointing at a non-empty
 * file in the share directory.
 */
package com.lorlador.kuaixiushifu.ui.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.util.StorageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 服务评分：统计数字和三项评分，分享为图片（经 FileProvider） */
@RunWith(RobolectricTestRunner::class)
class ScoreActivityTest {

    @Test
    fun statsAndShareImage() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        val b = activity.viewBinding
        TestSupport.waitFor { b.tvTotalOrderCount.text.toString() == "5" }
        assertEquals("4.8", b.tvTotalScore.text.toString())
        // 由服务订单算出：4 单进行中、1 单完成（2.6 公里、服务 90 分钟、120 元）
        assertEquals("2.60", b.tvTotalKm.text.toString())
        assertEquals("1.5", b.tvTotalTime.text.toString())
        assertEquals("120.00", b.tvTotalIncome.text.toString())
        assertEquals("您的服务评分高于92%的师傅，继续保持", b.tvScoreDes.text.toString())
        assertEquals("4.8\n服务态度", b.tvChartTop.text.toString())
        assertEquals("4.9\n到达及时性", b.tvChartLeft.text.toString())
        // 没有数据的 MPAndroidChart 不盖在雷达图上
        assertEquals(View.GONE, b.chart.visibility)

        // 有能收图片的应用时，截图经 FileProvider 分享出去
        val app = activity.application
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.target"; name = "Share" } }
        )
        b.toolbar.findViewById<View>(R.id.tvRight).performClick()
        val chooser = TestSupport.nextStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and the image URI sits in
        // that inner intent's EXTRA_STREAM.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.lorlador.kuaixiushifu.fileprovider", uri.authority)
        // The URI's last segment is the file name inside the share directory, and a length above
        // zero shows the screenshot was written.
        assertTrue(File(StorageUtil.getDirPath("share"), uri.lastPathSegment!!).length() > 0)
        TestSupport.waitFor { b.toolbar.visibility == View.VISIBLE }
    }
}

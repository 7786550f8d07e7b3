/*
 * Opens the accessory usage analysis screen for the default account and checks its first four
 * rows. Each row is joined as name, count and share.
 */
package com.lorlador.kuaixiushifu.ui.mine.analysis

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 配件使用分析：维修单上的配件按用量从多到少，占比合计 100% */
@RunWith(RobolectricTestRunner::class)
class UseAnalysisActivityTest {

    @Test
    fun partsByUsage() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(UseAnalysisActivity::class.java).setup().get()
        val list = activity.viewBinding.recyclerView
        val rows = (0..3).map { i ->
            val row = TestSupport.row(list, i)
            listOf(R.id.tvName, R.id.tvNum, R.id.tvPrent).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        // The shares come from counts over a total of five parts. The count of 2 gives 2/5 =
        // 40.0%, each count of 1 gives 20.0%, and together they sum to 100%.
        assertEquals(
            listOf("雾灯 2 40.0%", "前保险杠 1 20.0%", "左前大灯 1 20.0%", "后挡风玻璃 1 20.0%"),
            rows
        )
    }
}

/*
 * Drives the accessory search screen through its keyword field, its search button and its history
 * tag row, and checks the results against the backend's seeded parts and the history kept in
 * SearchCache. setUp resets the backend, logs in and clears the SearchCache history, so the test
 * starts with no saved keywords. The single test runs as one sequence: two searches that find
 * parts, one that finds nothing, a repeat search from history, a second account with no history,
 * and then clearing.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.cache.SearchCache
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 配件搜索：关键字搜索、空结果、搜索历史（记下、点历史再搜、各人各自的、清空） */
@RunWith(RobolectricTestRunner::class)
class AccessorySearchFragmentTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        SearchCache.clearSearchHistory()
    }

    @Test
    fun searchKeepsHistoryAndShowsEmptyResult() {
        // 同商城页的搜索框：RouterActivity.start(context, AccessorySearchFragment::class.java)
        val fragment = TestSupport.route(AccessorySearchFragment::class.java)
        val root = fragment.requireView()
        val input = root.findViewById<EditText>(R.id.et_search)
        val history = root.findViewById<FlowTagLayout>(R.id.flow_history)
        // results is a lambda, so each waitFor reads the adapter's current titles rather than a
        // snapshot taken once.
        val results = { fragment.mAdapter.data.map { it.title } }

        input.setText("遥控")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { results() == listOf("空调遥控器") }

        input.setText("电容")
        TestSupport.tap(root.findViewById(R.id.tv_search_text))
        waitFor { results() == listOf("空调压缩机启动电容 CBB65") }
        // The newest keyword comes first in history: searching 遥控 and then 电容 gives [电容, 遥控].
        waitFor { TestSupport.texts(history) == listOf("电容", "遥控") }

        input.setText("洗碗机")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { results().isEmpty() && "没有搜索到相关配件" in TestSupport.texts(root) }

        // 点历史里的词再搜一次，它排到最前
        history.getChildAt(2).findViewById<android.view.View>(R.id.tv_tag).performClick()
        waitFor { results() == listOf("空调遥控器") }
        assertEquals("遥控", input.text.toString())
        assertEquals(listOf("遥控", "洗碗机", "电容"), SearchCache.getSearchHistoryList())

        // 换一位没搜过的师傅登录：搜索页没有上一位的历史
        TestSupport.loginAs("13800000002")
        val other = TestSupport.route(AccessorySearchFragment::class.java).requireView()
        assertEquals(0, other.findViewById<FlowTagLayout>(R.id.flow_history).childCount)
        // The default account is logged in again before clearing, so the clear acts on the history
        // that the final assertion reads.
        TestSupport.loginAs()

        TestSupport.tap(root.findViewById(R.id.iv_clear_history))
        waitFor { history.childCount == 0 }
        assertTrue(SearchCache.getSearchHistoryList().isEmpty())
    }
}

/*
 * Takes the service exam on paper 7 as account 2, answers five questions by option index, submits,
 * then checks the score dialog text, the backend's testPassed flag and what the dialog's OK button
 * does. takeTest is the shared path: log in, open the activity, wait until five question rows are
 * laid out, click the chosen option in each row's inner list, tap commit and wait for the dialog.
 * Only the passing test registers this class on EventBus to count TestPassEvent, and try/finally
 * unregisters it even when an assertion fails.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.TestPassEvent
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** 服务规范考试：取题、作答、交卷，后台按及格分判定；通过后大厅收到 TestPassEvent */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class TestQuestionTest {
    @Before
    fun setUp() {
        // A fresh backend means account 2 starts each test with testPassed false.
        TestSupport.freshBackend()
    }
    /**
     * Counts TestPassEvent deliveries while this instance is registered on EventBus.
     */
    private var passEvents = 0

    @Subscribe
    fun onEvent(event: TestPassEvent) {
        passEvents++
    }

    /**
     * Reads testPassed for accountId 2, the account takeTest logs in as.
     */
    private fun passed(): Boolean = TestSupport.withBackendState { state ->
        state.data.getAsJsonObject("hall").getAsJsonArray("masters")
            .map { it.asJsonObject }.first { it.get("accountId").asInt == 2 }.get("testPassed").asBoolean
    }

    /** 李师傅（未考过）打开试卷，按 answer(题号) 选项作答后交卷，返回成绩弹窗的文字 */
    private fun takeTest(answer: (Int) -> Int): Pair<TestQuestionActivity, String> {
        TestSupport.loginAs("13800000002")
        val controller = Robolectric.buildActivity(TestQuestionActivity::class.java,
            android.content.Intent().putExtra("pagerId", "7")).setup()
        val activity = controller.get()
        val list = TestSupport.refreshList(activity.window.decorView)
        // childCount is awaited as well, because getChildAt below returns only laid-out rows; the
        // tall 2400dp screen lets all five rows fit.
        TestSupport.waitFor { list.adapter?.itemCount == 5 && list.childCount >= 5 }
        for (i in 0 until 5) {
            val options = list.getChildAt(i).findViewById<RecyclerView>(R.id.recyclerView)
            // answer(i) is an option position inside question i: 0 is A, 1 is B.
            options.getChildAt(answer(i)).performClick()
        }
        TestSupport.tap(activity.viewBinding.tvCommit)
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString()
        return activity to text
    }

    @Test
    fun allRightPassesAndTheHallLearnsOfIt() {
        EventBus.getDefault().register(this)
        try {
            // 各题正确的选项：71 A, 72 A, 73 B, 74 A, 75 A
            val (activity, text) = takeTest { listOf(0, 0, 1, 0, 0)[it] }
            // All five right gives 100.
            assertEquals("成绩：100 \n考试通过\n恭喜可以接单了", text)
            // Exactly one event means a single passing submission posts it once.
            assertEquals(1, passEvents)
            assertTrue(passed())
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk).performClick()
            // On a pass, OK only closes the exam.
            assertTrue(activity.isFinishing)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun belowThePassMarkFailsAndOffersTheStudyPage() {
        // 答错两题：60 分，不到 80 分及格线
        val (activity, text) = takeTest { listOf(0, 1, 0, 0, 0)[it] }
        // Against the key A, A, B, A, A, the answers A, B, A, A, A miss questions 72 and 73,
        // leaving 3 of 5 right, so the score is 60.
        assertEquals("成绩：60 \n考试不通过\n请了解清楚平台规则再接单", text)
        assertTrue(!passed())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk).performClick()
        // On a fail, OK first starts the study page, then the exam finishes.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals(HttpUrl.WEB_TEST_STUDY, next.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }
}

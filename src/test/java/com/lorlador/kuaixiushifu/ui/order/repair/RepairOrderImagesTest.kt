/*
 * Tests before-and-after photos on a repair order. addPhoto taps the last grid cell and picks an
 * image. Saving uploads the picked images and writes their paths, joined with "|", into the
 * backend fields wxqpics and wxhpics; pics reads a field back. The test reopens the detail to
 * check the saved images come back as network URLs, deletes one and saves again. After recreating
 * the activity, the second page is still the after-photo page.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.Manifest
import android.os.Looper
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 维修前后照片：没图不能保存；从相册选图、上传 OSS、保存；重新打开还在；删掉一张再保存；转屏后前后照片各在各页 */
@RunWith(RobolectricTestRunner::class)
class RepairOrderImagesTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /**
     * The value is "|"-separated image paths; an empty string means no photos were saved.
     */
    private fun pics(field: String): String = TestSupport.withBackendState {
        it.find("repairOrders", "orderid", "BX202406120001").get(field).asString
    }

    /** 点“添加”格（最后一格），在相册里选一张 */
    private fun addPhoto(page: RepairOrderImagesFragment, name: String) {
        val list = page.viewBinding.recyclerView
        // 相册选择器自己防连点
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // The last cell is always the add cell, so its index is itemCount - 1.
        TestSupport.tap(TestSupport.row(list, list.adapter!!.itemCount - 1).findViewById(R.id.ivPhoto))
        TestSupport.pickImage(name)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickUploadSaveReloadDelete() {
        var activity = RepairTestSupport.openDetail("BX202406120001")
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both pages are RepairOrderImagesFragment: the first for before photos, the second for
        // after photos.
        val (before, after) = RepairTestSupport.pages<RepairOrderImagesFragment>(activity)
        assertEquals("维修后照片", after.viewBinding.tvRepairImageTitle.text.toString())

        TestSupport.tap(before.viewBinding.tvSave)
        // Saving with no photos is refused on the device with a toast.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast())

        addPhoto(before, "before1.png")
        addPhoto(before, "before2.png")
        val list = before.viewBinding.recyclerView
        // 3 cells are the 2 picked photos plus the add cell.
        TestSupport.waitFor { list.adapter!!.itemCount == 3 }
        TestSupport.tap(before.viewBinding.tvSave)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "图片上传成功" }
        val saved = pics("wxqpics").split("|")
        assertEquals(2, saved.size)
        // Each saved path has the form /six digits/number.png. The after-photo field stays empty
        // because only the first page was saved.
        assertTrue(saved.all { it.matches(Regex("/\\d{6}/\\d+\\.png")) })
        assertEquals("", pics("wxhpics"))

        // 重新打开：两张都在，是网络图片
        activity = RepairTestSupport.openDetail("BX202406120001")
        val reopened = RepairTestSupport.pages<RepairOrderImagesFragment>(activity).first()
        val adapter = reopened.viewBinding.recyclerView.adapter as RepairOrderImagesFragment.PicAdapter
        TestSupport.waitFor { adapter.itemCount == 3 }
        // Each reopened cell holds the saved path joined to the image base URL through
        // HttpUrl.follow, in saved order.
        assertEquals(saved.map { HttpUrl.follow("https://oss.example/kuaixiu/images$it") }, adapter.data.map { (it as CommonImageInfo).url })

        // 删掉第一张，再保存：只剩第二张
        TestSupport.tap(TestSupport.row(reopened.viewBinding.recyclerView, 0).findViewById(R.id.iv_delete))
        // 2 cells are the one remaining photo plus the add cell.
        TestSupport.waitFor { adapter.itemCount == 2 }
        TestSupport.tap(reopened.viewBinding.tvSave)
        // After the delete, the field holds only the second path, with no separator.
        TestSupport.waitFor { pics("wxqpics") == saved[1] }

        // 转屏后页面重建：第二页照旧是维修后照片
        val rotated = Robolectric.buildActivity(RepairOrderDetailActivity::class.java, activity.intent).setup().recreate().get()
        assertEquals("维修后照片", RepairTestSupport.pages<RepairOrderImagesFragment>(rotated)[1].viewBinding.tvRepairImageTitle.text.toString())
    }
}

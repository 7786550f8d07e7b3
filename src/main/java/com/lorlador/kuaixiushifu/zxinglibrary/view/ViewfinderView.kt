package com.lorlador.kuaixiushifu.zxinglibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 扫码页布局里的取景框（ActivityCaptureBinding.viewfinderView），不画任何东西
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs)

package com.lorlador.kuaixiushifu.base

import android.os.Bundle

/**
 * 页面初始化的三个步骤
 */
interface BaseUiInterface {

    /**
     * 初始化数据与控件
     */
    fun initEventAndData(savedInstanceState: Bundle?)

    /**
     * 监听LiveData
     */
    fun observeLiveData()

    /**
     * 控件点击事件
     */
    fun onViewClick()
}

package com.lorlador.kuaixiushifu.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel基类，网络请求见 http.request
 */
open class BaseViewModel : ViewModel()

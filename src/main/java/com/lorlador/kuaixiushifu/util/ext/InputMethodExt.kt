package com.lorlador.kuaixiushifu.util.ext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * 输入法管理器（隐藏软键盘等）
 */
val Fragment.inputMethodManager: InputMethodManager
    get() = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

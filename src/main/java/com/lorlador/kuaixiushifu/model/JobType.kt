/*
 * Integer mode codes; PART matches HomeDataModel.jobType's default of 1.
 */
package com.lorlador.kuaixiushifu.model

/**
 * 接单方式 1代表兼职接单，2代表全职接单
 */
object JobType {
    const val PART = 1

    const val FULL = 2
}

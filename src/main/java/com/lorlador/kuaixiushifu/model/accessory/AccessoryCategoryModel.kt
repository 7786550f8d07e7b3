/*
 * Category record: snake_case name and string id, both default empty.
 */
package com.lorlador.kuaixiushifu.model.accessory

/**
 * 配件种类对象
 */
class AccessoryCategoryModel {
    var category_name: String = ""
    var id: String = ""
}

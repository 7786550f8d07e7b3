/*
 * Serializable address record for Gson, where most fields accept a camelCase key or an underscored
 * alternate when read. Two computed properties build display text from province, city and area.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes each annotated field under its value name; id and the three express/status fields
 * use only their own names.
 */
data class AddressModel(var id: Long=0,
                        @SerializedName(alternate   = ["detail_Info"], value = "address")var address: String="",
                        @SerializedName(alternate   = ["contact"],        value = "phone")  var phone: String="",
                        @SerializedName(alternate   = ["province_name"],  value = "province") var province: String?="",
                        @SerializedName(alternate   = ["city_name"],      value = "city") var city: String?="",
                        @SerializedName(alternate   = ["county_name"],    value = "area") var area: String?="",
                        @SerializedName(alternate   = ["customer_id"],    value = "customerId") var customerId: String="",
                        @SerializedName(alternate   = ["is_default"],     value = "isDefault") var isDefault: Int = 0,
                        @SerializedName(alternate   = ["name"],           value = "linkName") var linkName: String="",
                        @SerializedName(alternate   = ["full_address"],          value = "fullAddress") var fullAddress: String?=null,
                        var express_company:String?=null,//物流公司
                        var express_no:String?=null,//物流单号
                        var status:Int?=null//物流状态


) : Serializable {
    /**
     * Getter ignores assignments, and null parts print as "null": province "A", city null, area
     * "C" gives "A,null,C".
     */
    var regionFullName: String = ""
        get() = province + "," + city + "," + area

    /**
     * Non-empty stored text is returned as is; otherwise the parts are joined with no separators,
     * and null parts become "null".
     */
    var addressInfo: String? = ""
        get() = if (field==null||field.isNullOrEmpty()) {
            province + city + area + address
        } else field
}

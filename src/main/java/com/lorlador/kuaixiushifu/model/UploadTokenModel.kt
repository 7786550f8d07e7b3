/*
 * Holds upload credential fields as mutable strings, each empty until filled in.
 */
package com.lorlador.kuaixiushifu.model

class UploadTokenModel {
    var AccessKeyId: String = ""
    var Host: String = ""
    var Dir: String = ""
    var Callback: String = ""
    var AccessKeySecret: String = ""
    var Bucket: String = ""
    var SecurityToken: String = ""
}

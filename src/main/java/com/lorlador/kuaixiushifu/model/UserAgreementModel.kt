/*
 * Serializable agreement document paths; path alone is nullable and starts as null.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class UserAgreementModel : Serializable {
    /**
     * path : null
     * tmp_docx :
     * tmp_pdf :
     */

    var path: String? = null
    var tmp_docx: String = ""
    var tmp_pdf: String = ""
}

/*
 * Shared helpers for the wallet tests that read account 1's fields and its type 1 flows from the
 * backend state.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport

/** 钱包测试共用：读后台里这个师傅的账号和流水 */
object WalletTest {

    /**
     * Returns the field as a string, because the wallet tests compare amounts such as 1280.50 as
     * text.
     */
    fun account(field: String): String = TestSupport.withBackendState { it.byId("accounts", 1)[field].asString }

    /** 这个师傅的钱包流水（type 1） */
    fun flows(): List<JsonObject> = TestSupport.withBackendState { state ->
        state.list("amountFlows").map { it.asJsonObject }.filter { it["accountId"].asInt == 1 && it["type"].asInt == 1 }
    }
}

/*
 * Exposes named, typed settings on top of SPUtil's default SharedPreferences access. Each property
 * getter and setter reads or writes one fixed key, so the values persist across restarts.
 */
package com.lorlador.kuaixiushifu.cache

/**
 * 缓存
 */
object SPCache : SPUtil()
{
    var clientId: String?
        get() = getString("clientId", "")
        set(clientId) {
            setString("clientId", clientId)
        }


    var isAgreeUserPrivacy: Boolean
        get() = getBoolean("isAgreeUserPrivacy", false)
        set(flag) {
            setBoolean("isAgreeUserPrivacy", flag)
        }

    var isDeniedLocationPermission: Boolean
        get() = getBoolean("isDeniedLocationPermission", false)
        set(flag) {
            setBoolean("isDeniedLocationPermission", flag)
        }

    /**
     * The key is built per goods id, so id 42 is stored as "ads_42"; an id never written reads as
     * 0.
     */
    fun getAdShowCount(masterGoodsId: Long): Long {
        return getLong("ads_$masterGoodsId", 0)
    }

    fun setAdShowCount(masterGoodsId: Long, value: Long) {
        setLong("ads_$masterGoodsId", value)
    }

}

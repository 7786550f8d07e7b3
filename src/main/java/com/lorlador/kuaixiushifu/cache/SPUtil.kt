/*
 * Wraps the app's default SharedPreferences in typed read and write helpers. Every call fetches
 * the preferences through App.getContext(). Every write opens an editor, applies one change and
 * commits it synchronously before returning.
 */
package com.lorlador.kuaixiushifu.cache

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lorlador.kuaixiushifu.app.App

/**
 *
 * SharedPreferences的工具类
 *
 */
open class SPUtil {
    /**
     * Looked up on every call rather than kept in a field.
     */
    private fun getSharedPrefs(): SharedPreferences {
        val sp: SharedPreferences
        sp = PreferenceManager.getDefaultSharedPreferences(App.getContext())
        return sp
    }

    fun getString(key: String, defaultValue: String): String? {
        return getSharedPrefs().getString(key, defaultValue)
    }

    /**
     * Per SharedPreferences.Editor, a null value removes the key instead of storing a string.
     */
    fun setString(key: String, values: String?) {
        // commit() performs the disk write on the calling thread.
        getSharedPrefs().edit().putString(key, values).commit()
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getSharedPrefs().getBoolean(key, defaultValue)
    }

    fun setBoolean(key: String, value: Boolean) {
        getSharedPrefs().edit().putBoolean(key, value).commit()
    }

    fun setInt(key: String, value: Int) {
        getSharedPrefs().edit().putInt(key, value).commit()
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return getSharedPrefs().getInt(key, defaultValue)
    }

    fun setFloat(key: String, value: Float) {
        getSharedPrefs().edit().putFloat(key, value).commit()
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return getSharedPrefs().getFloat(key, defaultValue)
    }

    fun setLong(key: String, value: Long) {
        getSharedPrefs().edit().putLong(key, value).commit()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return getSharedPrefs().getLong(key, defaultValue)
    }

    fun remove(key: String) {
        getSharedPrefs().edit().remove(key).commit()
    }

    /**
     * Wipes every key in the default preferences, including those written through SPCache,
     * UserCache and SearchCache, since they all share this file.
     */
    fun clear() {
        getSharedPrefs().edit().clear().commit()
    }

    /**
     * As an operator it lets callers write "key in SPCache".
     */
    operator fun contains(key: String): Boolean {
        return getSharedPrefs().contains(key)
    }
}

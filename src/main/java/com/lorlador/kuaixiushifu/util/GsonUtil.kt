/*
 * Holds two shared Gson instances, one that writes null fields and one that omits them.
 * Serialisation picks between them by a flag, while every parse method uses the null-writing
 * instance.
 */
package com.lorlador.kuaixiushifu.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.Reader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

object GsonUtil {
    /**
     * Built once through createGson. serializeNulls only affects output, so both instances parse
     * JSON the same way.
     */
    private val GSON: Gson = createGson(true)
    private val GSON_NO_NULLS: Gson = createGson(false)

    val gson: Gson
        get() = getGson(true)

    fun getGson(serializeNulls: Boolean): Gson {
        return if (serializeNulls) GSON else GSON_NO_NULLS
    }

    @JvmOverloads
    fun toJson(obj: Any?, includeNulls: Boolean = true): String {
        return if (includeNulls) {
            GSON.toJson(obj)
        } else {
            GSON_NO_NULLS.toJson(obj)
        }
    }

    fun <T> fromJson(json: String?, type: Class<T>?): T {
        return GSON.fromJson(json, type)
    }

    fun <T> fromJson(json: String?, type: Type?): T {
        return GSON.fromJson(json, type)
    }

    /**
     * Prints the stack trace and returns null when the text is not a valid JSON list of myClass.
     */
    fun <T> fromJsonList(json: String, myClass: Class<T>): List<T>? {
        return try {
            GSON.fromJson<MutableList<T>?>(json, ListParameterizedType(myClass))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJson(reader: Reader?, type: Class<T>?): T {
        return GSON.fromJson(reader, type)
    }

    fun <T> fromJson(reader: Reader?, type: Type?): T {
        return GSON.fromJson(reader, type)
    }

    private fun createGson(serializeNulls: Boolean): Gson {
        val builder = GsonBuilder()
        if (serializeNulls) {
            builder.serializeNulls()
        }
        return builder.create()
    }

    /**
     * Describes ArrayList<T> at runtime, for example ArrayList<User> for User::class.java, which
     * erased generics cannot express. This lets Gson build elements of the given class rather than
     * generic maps.
     */
    private class ListParameterizedType(private val type: Type) : ParameterizedType {
        override fun getOwnerType(): Type? = null
        override fun getRawType(): Type = ArrayList::class.java
        override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
    }
}

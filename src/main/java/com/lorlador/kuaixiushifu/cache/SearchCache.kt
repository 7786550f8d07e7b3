/*
 * Keeps each user's search history as a JSON string list in preferences, under a key suffixed with
 * the current user id. getSearchHistoryList reloads the shared in-memory list from storage.
 * saveSearchHistory calls it first, then edits that list newest first and writes it back.
 */
package com.lorlador.kuaixiushifu.cache

import com.lorlador.kuaixiushifu.util.GsonUtil

object SearchCache {
    private var searchCacheList: MutableList<String> = ArrayList()
    fun getSearchHistoryList(): List<String> {
        try {
            val jsonString = SPCache.getString(KEY_SEARCH_HISTORY + "_" + getUid(), "")
            val list: List<String>? = if (!jsonString.isNullOrEmpty()) {
                GsonUtil.fromJsonList(jsonString, String::class.java)
            } else {
                null
            }
            // When nothing readable is stored for this user, the list is empty.
            searchCacheList.clear()
            if (list != null) {
                searchCacheList.addAll(list)
            }
            // Only the in-memory list is cut. A stored list of 35 loads as its first 30, while
            // storage keeps 35 until the next save.
            if (searchCacheList.size > MAX_SEARCH_CACHE_SIZE) {
                searchCacheList = searchCacheList.subList(0, MAX_SEARCH_CACHE_SIZE)
            }
        } catch (ignored: Exception) {
        }
        // If reading or parsing throws before the clear, the previously held in-memory list is
        // returned unchanged.
        return searchCacheList
    }

    fun saveSearchHistory(text: String): List<String> {
        getSearchHistoryList()
        if (text.isEmpty()) {
            return searchCacheList
        }
        // A repeated term moves to the front instead of duplicating. Saving "a" over ["b","a"]
        // gives ["a","b"].
        if (searchCacheList.contains(text)) {
            searchCacheList.remove(text)
        }
        searchCacheList.add(0, text)
        val jsonString = GsonUtil.toJson(searchCacheList)
        SPCache.setString(KEY_SEARCH_HISTORY + "_" + getUid(), jsonString)
        return searchCacheList
    }

    /**
     * Switching users through UserCache changes which history key is read and written.
     */
    private fun getUid(): String {
        return UserCache.getUser().id.toString()
    }

    fun clearSearchHistory() {
        searchCacheList.clear()
        // An empty string is read back by getSearchHistoryList as no history.
        SPCache.setString(KEY_SEARCH_HISTORY + "_" + getUid(), "")
    }

    private const val MAX_SEARCH_CACHE_SIZE = 30

    private const val KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY"
}

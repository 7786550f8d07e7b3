/*
 * Fetches the friends list and reports it through one callback, with the response data on success
 * or null on failure.
 */
package com.lorlador.kuaixiushifu.ui.mine.friends

import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.FriendModel

class MyFriendsViewModel : BaseViewModel() {

    fun getData(callback: (List<FriendModel>?) -> Unit) {
        request<List<FriendModel>>(this, {
            api.getFriends()
        }, {
            callback(it.data)
        }, {
            callback(null)
        })
    }
}

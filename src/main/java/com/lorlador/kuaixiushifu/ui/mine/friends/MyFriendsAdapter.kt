/*
 * Fills each friend row with an avatar (falling back to a default image), the name, a time line
 * built from vipDate, a validity badge driven by isVip, the order count, and the order amount with
 * useless trailing decimal zeros removed.
 */
package com.lorlador.kuaixiushifu.ui.mine.friends

import android.annotation.SuppressLint
import android.graphics.Color
import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.FriendModel
import com.lorlador.kuaixiushifu.util.TimeUtil
import java.text.SimpleDateFormat

class MyFriendsAdapter : BaseRecyclerViewAdapter<FriendModel>() {

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder, data: FriendModel, position: Int) {
        holder.setImageUrl(R.id.iv_avatar, data.headImg ?: "", R.mipmap.user_avatar)
        holder.setText(R.id.tv_user_name, data.name)

        val tvValid = holder.getView(R.id.tv_valid) as RTextView

        // If formatting throws, the time is cleared so a recycled row does not keep an earlier
        // item's text.
        try {
            holder.setText(R.id.tv_time, "入驻时间：" + TimeUtil.formatUTCTime(data.vipDate, SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
        } catch (e: Exception) {
            holder.setText(R.id.tv_time, "")
        }

        // Enabled state, text and text color are switched together, so both branches must set all
        // three for recycled views.
        if (data.isVip) {
            tvValid.setEnabled(true)
            tvValid.text = "有效"
            tvValid.setTextColor(Color.WHITE)
        } else {
            tvValid.setEnabled(false)
            tvValid.text = "无效"
            tvValid.setTextColor(Color.parseColor("#849693"))
        }

        holder.setText(R.id.tv_order_count, "订单：${data.mallOrderCount}")

        // 去除无用的0
        var money = data.mallOrderMoney.toString()
        // Trimming runs only when a dot follows at least one character. For example, 12.50 becomes
        // 12.5, and 100.0 loses its zero and then its dot to give 100.
        if (money.indexOf(".") > 0) {
            money = money.replace("0+?$".toRegex(), "")
            money = money.replace("[.]$".toRegex(), "")
        }
        holder.setText(R.id.tv_order_money, "金额：￥$money")
    }

    override fun getItemLayoutResId(data: FriendModel, position: Int): Int {
        return R.layout.adapter_my_friends
    }
}

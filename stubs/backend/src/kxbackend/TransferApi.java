/*
 * Resolves the payee from a type-1 QR sign and rejects self-transfer. It then moves a positive
 * amount of at most two decimals between both balances and adds one payer expense flow and two
 * payee income flows.
 */
package kxbackend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;

/**
 * 扫码转账（后端替身的一部分，见 Backend.java）：扫另一位师傅的大师码（MineApi 发的 qrCodeType 1 收款码）
 * 查收款人，再从本人余额转给他；两边的余额都动，各记流水（收款人另记一条转账收入，收款码页列的就是它）。
 */
final class TransferApi {

    static void register(Routes r) {
        r.secured("api/r/Repairman/RRmRepairmanQrCodeTransferInfo", c -> {
            JsonObject to = receiver(c);
            JsonObject o = AccountApi.pick(to, new String[]{"name", "nickName", "headImg", "repairmanId"});
            o.addProperty("phone", masked(AccountApi.text(to, "phone")));
            return o;
        });
        r.secured("api/r/Repairman/RRmRepairmanQrCodeTransfer", TransferApi::transfer);
    }

    /** 收款码对应的师傅：只认大师码，不能转给自己 */
    private static JsonObject receiver(Call c) {
        String sign = c.required("qrCodeSign", "无效的收款码");
        JsonObject q = MineApi.qrCodeBySign(c.state, sign);
        if (q == null || MineApi.num(q, "qrCodeType").intValue() != 1) throw Call.fail("无效的收款码");
        JsonObject to = c.state.byId("accounts", MineApi.num(q, "accountId").intValue());
        if (to == null) throw Call.fail("收款师傅不存在");
        if (to == c.account()) throw Call.fail("不能向自己转账");
        return to;
    }

    private static Object transfer(Call c) {
        JsonObject to = receiver(c);
        JsonObject me = c.account();
        BigDecimal amount = c.money("payAmount");
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw Call.fail("请输入正确的转账金额");
        }
        BigDecimal mine = MineApi.num(me, "amount");
        if (amount.compareTo(mine) > 0) throw Call.fail("余额不足");
        BigDecimal theirs = MineApi.num(to, "amount");
        String myLeft = MineApi.money(mine.subtract(amount));
        String theirNow = MineApi.money(theirs.add(amount));
        me.addProperty("amount", myLeft);
        to.addProperty("amount", theirNow);
        int meId = me.get("id").getAsInt(), toId = to.get("id").getAsInt();
        String myPhone = AccountApi.text(me, "phone"), theirPhone = AccountApi.text(to, "phone");
        MineApi.addFlow(c.state, meId, 1, amount, 2, "转账支出", theirPhone, MineApi.money(mine), myLeft);
        MineApi.addFlow(c.state, toId, 1, amount, 1, "转账收入", myPhone, MineApi.money(theirs), theirNow);
        MineApi.addFlow(c.state, toId, 2, amount, 1, "转账收入", myPhone, MineApi.money(theirs), theirNow);
        return Reply.ok(null, "转账成功");
    }

    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}

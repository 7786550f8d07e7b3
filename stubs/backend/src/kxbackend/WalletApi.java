/*
 * Routes the wallet pages through secured handlers that validate the request and then edit the
 * shared JSON state in place. Balance changes in withdraw and in both deposit transfers go through
 * moveBalance, which rewrites the account's amount text and appends a wallet flow holding the old
 * and new balance. withdrawAccount creates the caller's entry on first use, so bindInfo, bind and
 * withdraw always get one to read or fill.
 */
package kxbackend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 钱包（后端替身的一部分，见 Backend.java）：提现账号的绑定、银行列表、提现、支付宝充值订单、余额与保证金互转。
 * 余额和保证金是账号的 amount / bzjAmount（金额文本），每笔变动记进 MineApi 的 "amountFlows"（type 1 钱包明细）。
 * 种子里的键：
 * <ul>
 * <li>"banks"：可选的开户银行 {id, bankName}</li>
 * <li>"withdrawAccounts"：提现账号 {accountId, alipay, bankCard, bankName}，每个师傅一项</li>
 * <li>"withdrawals"：提现申请 {id, accountId, amount, type(1支付宝 2银行卡), target, status, createTime}</li>
 * <li>"rechargeOrders"：充值订单 {id, orderId, accountId, amount, payType, status(0待支付 1已支付), createTime}；
 *     没有支付渠道的通知，订单一直待支付，余额不变</li>
 * <li>"depositRule"：{required}，师傅要交足的保证金</li>
 * </ul>
 */
final class WalletApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern CARD = Pattern.compile("^\\d{12,19}$");

    static void register(Routes r) {
        r.secured("api/r/Repairman/RGetRmRepairmanAccountInfo", WalletApi::bindInfo);
        r.secured("api/r/Repairman/BankList", c -> c.state.list("banks"));
        r.secured("api/r/Repairman/RRmRepairmanAccountInfoBind", WalletApi::bind);
        r.secured("api/r/Repairman/RGetRmRepairmanCashWithdrawal", WalletApi::withdraw);
        r.secured("api/r/amount/Recharge", WalletApi::recharge);
        r.secured("api/r/amount/AmountToBzj", WalletApi::amountToBzj);
        r.secured("api/r/amount/BzjToAmount", WalletApi::bzjToAmount);
    }

    /** 这个师傅的提现账号，没有时建一项空的 */
    private static JsonObject withdrawAccount(Call c) {
        JsonObject w = c.state.find("withdrawAccounts", "accountId", c.accountId());
        if (w == null) {
            w = new JsonObject();
            w.addProperty("accountId", c.accountId());
            w.addProperty("alipay", "");
            w.addProperty("bankCard", "");
            w.addProperty("bankName", "");
            c.state.list("withdrawAccounts").add(w);
        }
        return w;
    }

    /** BindModel {alipay, bankCard, bankName, realName}；持卡人是账号的实名 */
    private static Object bindInfo(Call c) {
        JsonObject w = withdrawAccount(c);
        JsonObject o = new JsonObject();
        o.addProperty("alipay", AccountApi.text(w, "alipay"));
        o.addProperty("bankCard", AccountApi.text(w, "bankCard"));
        o.addProperty("bankName", AccountApi.text(w, "bankName"));
        o.addProperty("realName", AccountApi.text(c.account(), "name"));
        return o;
    }

    /** 绑定提现账号：type 1 支付宝 {alipay}，2 银行卡 {bankCard, bankName}（银行须在列表里） */
    private static Object bind(Call c) {
        int type = c.integer("type", 0);
        JsonObject w = withdrawAccount(c);
        if (type == 1) {
            String alipay = c.required("alipay", "请输入支付宝账号");
            if (!AccountApi.PHONE.matcher(alipay).matches() && !EMAIL.matcher(alipay).matches()) {
                throw Call.fail("支付宝账号应为手机号或邮箱");
            }
            w.addProperty("alipay", alipay);
            return Reply.ok(null, "支付宝账号绑定成功");
        }
        if (type == 2) {
            String bankName = c.required("bankName", "请选择银行名称");
            String bankCard = c.required("bankCard", "请填写银行卡号").replace(" ", "");
            if (c.state.find("banks", "bankName", bankName) == null) throw Call.fail("不支持该银行");
            if (!CARD.matcher(bankCard).matches()) throw Call.fail("银行卡号格式不正确");
            w.addProperty("bankName", bankName);
            w.addProperty("bankCard", bankCard);
            return Reply.ok(null, "银行卡绑定成功");
        }
        throw Call.fail("绑定类型不正确");
    }

    /** 提现：整数金额，不超过余额，提到已绑定的支付宝或银行卡；余额立即扣减，记一笔支出 */
    private static Object withdraw(Call c) {
        int type = c.integer("type", 0);
        BigDecimal amount = c.money("amount");
        if (type != 1 && type != 2) throw Call.fail("请选择提现方式");
        if (amount == null || amount.signum() <= 0) throw Call.fail("提现金额必须大于0");
        JsonObject w = withdrawAccount(c);
        String target = AccountApi.text(w, type == 1 ? "alipay" : "bankCard");
        if (target.isEmpty()) throw Call.fail(type == 1 ? "请先绑定支付宝账号" : "请先绑定银行卡");
        JsonObject a = c.account();
        BigDecimal balance = MineApi.num(a, "amount");
        if (amount.compareTo(balance) > 0) {
            throw Call.fail("可提现余额不足，当前余额￥" + MineApi.money(balance));
        }
        moveBalance(c, balance.subtract(amount), amount, 2, type == 1 ? "提现到支付宝" : "提现到银行卡");
        JsonObject o = new JsonObject();
        o.addProperty("id", c.state.nextId("withdrawals"));
        o.addProperty("accountId", c.accountId());
        o.addProperty("amount", MineApi.money(amount));
        o.addProperty("type", type);
        o.addProperty("target", target);
        o.addProperty("status", "审核中");
        o.addProperty("createTime", State.now());
        c.state.list("withdrawals").add(o);
        return Reply.ok(null, "提现申请已提交，预计1-3个工作日到账");
    }

    /** 充值订单：payType 1 支付宝，回订单串；要等支付宝通知才入账，这里没有通知 */
    private static Object recharge(Call c) {
        BigDecimal amount = c.money("amount");
        if (amount == null) throw Call.fail("请输入充值金额");
        if (amount.compareTo(BigDecimal.ONE) < 0) throw Call.fail("最低充值金额1元");
        if (c.integer("payType", 0) != 1) throw Call.fail("暂不支持该支付方式");
        String orderId = "CZ" + State.now().replaceAll("\\D", "") + c.state.randomDigits(4);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.state.nextId("rechargeOrders"));
        o.addProperty("orderId", orderId);
        o.addProperty("accountId", c.accountId());
        o.addProperty("amount", MineApi.money(amount));
        o.addProperty("payType", 1);
        o.addProperty("status", 0);
        o.addProperty("createTime", State.now());
        c.state.list("rechargeOrders").add(o);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId);
        r.addProperty("payJsonStr", c.state.alipayOrder(orderId, MineApi.money(amount), "钱包充值"));
        return r;
    }

    /** 余额转保证金：转入补足保证金要求的差额，已足额或余额不够时拒绝 */
    private static Object amountToBzj(Call c) {
        JsonObject a = c.account();
        BigDecimal required = MineApi.num(c.state.data.getAsJsonObject("depositRule"), "required");
        BigDecimal held = MineApi.num(a, "bzjAmount");
        BigDecimal need = required.subtract(held);
        if (need.signum() <= 0) throw Call.fail("保证金已足额，无需划转");
        BigDecimal balance = MineApi.num(a, "amount");
        if (balance.compareTo(need) < 0) {
            throw Call.fail("余额不足，需划转￥" + MineApi.money(need) + "，当前余额￥" + MineApi.money(balance));
        }
        moveBalance(c, balance.subtract(need), need, 2, "余额转入保证金");
        a.addProperty("bzjAmount", MineApi.money(required));
        // 交足保证金即升为全职（会员中心的短期会员）
        HallApi.master(c.state, c.accountId()).addProperty("jobType", 2);
        return Reply.ok(null, "划转成功");
    }

    /** 保证金转余额：全部转回，没有保证金时拒绝 */
    private static Object bzjToAmount(Call c) {
        JsonObject a = c.account();
        BigDecimal held = MineApi.num(a, "bzjAmount");
        if (held.signum() <= 0) throw Call.fail("没有可转出的保证金");
        moveBalance(c, MineApi.num(a, "amount").add(held), held, 1, "保证金转出到余额");
        a.addProperty("bzjAmount", "0.00");
        // 保证金转出即回到兼职，会员还在期内的仍为全职
        HallApi.master(c.state, c.accountId()).addProperty("jobType", MineApi.isVip(a) ? 2 : 1);
        return Reply.ok(null, "划转成功");
    }

    /** 余额改为 now，记一笔钱包流水 */
    private static void moveBalance(Call c, BigDecimal now, BigDecimal amount, int payType, String text) {
        JsonObject a = c.account();
        String old = MineApi.money(MineApi.num(a, "amount"));
        a.addProperty("amount", MineApi.money(now));
        MineApi.addFlow(c.state, c.accountId(), 1, amount, payType, text, "", old, MineApi.money(now));
    }
}

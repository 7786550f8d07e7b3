package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心（后端替身的一部分，见 Backend.java）：改密码、注销账号、收款码、金额流水、好友、评分统计、
 * 配件使用分析、消息。首页数据、轮播、上下线在 HallApi；订单统计由服务订单算出（ServiceOrderApi.figures），
 * 配件使用取维修单（RepairApi）上的配件，会员期限取账号的 vipDate，好友的商城订单取 MallApi 的 mallOrders。种子里的键：
 * <ul>
 * <li>"scores"：评分 {accountId, tipMsg, startOne/startTwo/startThird(到达及时性/服务态度/技术实力)}</li>
 * <li>"qrCodes"：发出的收款码 {sign, qrCodeType(1大师码 3用户码 4服务单收款码), accountId, payAmount, createTime}</li>
 * <li>"amountFlows"：金额流水 {id, accountId, type(1钱包明细 2转账收入), amount, payType(1收入 2支出), payTypeText,
 *     consumText, phone(对方手机号), createTime, oldAmount, nowAmount, remark}；别的区记账用 {@link #addFlow}</li>
 * <li>"messages"：消息 {id, accountId, newsType, title, content, contentType(1文本 2HTML), createTime, read}</li>
 * </ul>
 */
final class MineApi {

    static void register(Routes r) {
        r.secured("api/r/Repairman/RRmRepairmanEditPassword", MineApi::changePassword);
        r.secured("api/r/Account/Destroy", MineApi::destroy);
        r.secured("api/r/Repairman/RQrCodeNew", MineApi::qrCode);
        r.secured("api/r/Repairman/RGetRmAmountDetail", MineApi::amountFlow);
        r.secured("kxApi/v1/Friend/GetFriends", MineApi::friends);
        r.secured("api/r/Repairman/RGetRmRepairmanTotalInfo", MineApi::totalInfo);
        r.secured("api/r/Repairman/RGetRmRepairmanPartsAnalysis", MineApi::partsAnalysis);
        r.secured("kxApi/v1/News/GetPageRelayList", MineApi::messages);
        r.secured("kxApi/v1/News/GetNewsInfo", MineApi::messageInfo);
        r.secured("kxApi/v1/News/GetNewCount", MineApi::unreadCount);
    }

    /** 会员是否在有效期内（账号的 vipDate，"yyyy-MM-dd HH:mm:ss"） */
    static boolean isVip(JsonObject account) {
        String vipDate = AccountApi.text(account, "vipDate");
        if (vipDate.isEmpty()) return false;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vipDate).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** 改密码：对原密码，新密码两次一致；其他设备上的登录失效，本次登录保留 */
    private static Object changePassword(Call c) {
        String oldPwd = c.required("OldPwd", "请输入原密码");
        String newPwd = c.required("NewPwd", "请输入新密码");
        if (!newPwd.equals(c.str("RepeatNewPwd"))) throw Call.fail("两次输入的新密码不一致");
        if (newPwd.length() < 6) throw Call.fail("新密码不能少于6位");
        JsonObject a = c.account();
        if (!oldPwd.equals(AccountApi.text(a, "password"))) throw Call.fail("原密码错误");
        a.addProperty("password", newPwd);
        int id = a.get("id").getAsInt();
        String auth = c.headers.getFirst("Authorization");
        String current = auth == null ? "" : auth.substring(auth.indexOf(' ') + 1).trim();
        c.state.tokens.entrySet().removeIf(t -> t.getValue() == id && !t.getKey().equals(current));
        return Reply.ok(null, "密码修改成功");
    }

    /** 注销账号：账号删掉，所有登录失效，之后不能再登录 */
    private static Object destroy(Call c) {
        JsonObject a = c.account();
        int id = a.get("id").getAsInt();
        c.state.list("accounts").remove(a);
        c.state.dropTokens(id);
        return Reply.ok(null, "账号已注销");
    }

    /** 收款码：大师码每个账号一个固定的；用户码、服务单收款码带金额，每次新发一个 */
    private static Object qrCode(Call c) {
        int type = c.integer("qrCodeType", 0);
        JsonObject a = c.account();
        int id = a.get("id").getAsInt();
        BigDecimal amount = null;
        if (type == 1) {
            for (JsonElement e : c.state.list("qrCodes")) {
                JsonObject q = e.getAsJsonObject();
                if (num(q, "accountId").intValue() == id && num(q, "qrCodeType").intValue() == 1) return sign(q);
            }
        } else if (type == 3 || type == 4) {
            amount = c.money("payAmount");
            if (amount == null || amount.signum() <= 0) throw Call.fail("请输入收款金额");
        } else {
            throw Call.fail("收款码类型不正确");
        }
        JsonObject q = new JsonObject();
        q.addProperty("sign", "KX" + type + c.state.randomHex(12));
        q.addProperty("qrCodeType", type);
        q.addProperty("accountId", id);
        q.addProperty("payAmount", amount == null ? "0.00" : money(amount));
        q.addProperty("createTime", State.now());
        if (type == 4) ServiceCartApi.checkout(c, q);
        c.state.list("qrCodes").add(q);
        return sign(q);
    }

    private static JsonObject sign(JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("sign", AccountApi.text(q, "sign"));
        o.addProperty("partsOrderId", AccountApi.text(q, "partsOrderId"));
        return o;
    }

    /** 发出的收款码，没有为 null（扫码转账用） */
    static JsonObject qrCodeBySign(State s, String sign) {
        return s.find("qrCodes", "sign", sign);
    }

    /** 金额流水：type 1 钱包明细，2 转账收入；新的在前，分页 */
    private static Object amountFlow(Call c) {
        int id = c.account().get("id").getAsInt();
        int type = c.integer("type", 1);
        int current = Math.max(1, c.integer("current", 1));
        int size = Math.max(1, c.integer("pageSize", 20));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.state.list("amountFlows")) {
            JsonObject f = e.getAsJsonObject();
            if (num(f, "accountId").intValue() == id && num(f, "type").intValue() == type) rows.add(f);
        }
        rows.sort((x, y) -> {
            int t = AccountApi.text(y, "createTime").compareTo(AccountApi.text(x, "createTime"));
            return t != 0 ? t : Integer.compare(num(y, "id").intValue(), num(x, "id").intValue());
        });
        return page(rows, current, size);
    }

    /** PageResult：{current, page(总页数), total, data} */
    static JsonObject page(List<JsonObject> rows, int current, int size) {
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current", current);
        o.addProperty("page", (rows.size() + size - 1) / size);
        o.addProperty("total", rows.size());
        o.add("data", data);
        return o;
    }

    /**
     * 记一笔流水（别的区也用：转账、提现、充值…），返回这一项。amount 为正数，payType 1 收入 2 支出；
     * 只记账，不动余额。
     */
    static JsonObject addFlow(State s, int accountId, int type, BigDecimal amount, int payType, String consumText,
                              String phone, String oldAmount, String nowAmount) {
        JsonObject f = new JsonObject();
        f.addProperty("id", s.nextId("amountFlows"));
        f.addProperty("accountId", accountId);
        f.addProperty("type", type);
        f.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP));
        f.addProperty("payType", payType);
        f.addProperty("payTypeText", payType == 1 ? "收入" : "支出");
        f.addProperty("consumText", consumText);
        f.addProperty("phone", phone);
        f.addProperty("createTime", State.now());
        f.addProperty("oldAmount", oldAmount);
        f.addProperty("nowAmount", nowAmount);
        f.addProperty("remark", "");
        s.list("amountFlows").add(f);
        return f;
    }

    /** 我邀请的师傅 */
    private static Object friends(Call c) {
        String me = AccountApi.text(c.account(), "repairmanId");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.state.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (me.isEmpty() || !me.equals(AccountApi.text(a, "inviterRepairmanId"))) continue;
            int count = 0;
            BigDecimal money = BigDecimal.ZERO;
            for (JsonElement o : c.state.list("mallOrders")) {
                JsonObject order = o.getAsJsonObject();
                int status = num(order, "status").intValue();
                if (num(order, "accountId").intValue() != a.get("id").getAsInt() || (status != 2 && status != 3)) continue;
                count++;
                money = money.add(num(order, "pay_price"));
            }
            JsonObject f = new JsonObject();
            f.addProperty("name", AccountApi.text(a, "name"));
            f.addProperty("phone", AccountApi.text(a, "phone"));
            f.addProperty("headImg", AccountApi.text(a, "headImg"));
            f.addProperty("isVip", isVip(a));
            // app 按 yyyy-MM-dd'T'HH:mm:ss 解析
            f.addProperty("vipDate", AccountApi.text(a, "vipDate").replace(' ', 'T'));
            f.addProperty("mallOrderCount", count);
            f.addProperty("mallOrderMoney", money);
            out.add(f);
        }
        return out;
    }

    /** 评分和累计统计 UserAnalysis：评分取 "scores"，统计由服务订单算出 */
    private static Object totalInfo(Call c) {
        JsonObject a = c.account();
        JsonObject f = ServiceOrderApi.figures(c.state, AccountApi.text(a, "repairmanId"));
        JsonObject p = c.state.find("scores", "accountId", a.get("id").getAsInt());
        if (p == null) p = new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("tipMsg", AccountApi.text(p, "tipMsg"));
        o.addProperty("totalOrderCount", num(f, "orderTotal").intValue());
        o.addProperty("totalOrderDistance", num(f, "totalOrderDistance"));
        o.addProperty("totalOrderMoney", AccountApi.text(f, "totalOrderMoney"));
        // 分钟折成小时
        o.addProperty("totalOrderTime", num(f, "totalOrderTime")
                .divide(BigDecimal.valueOf(60), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
        o.addProperty("startTotal", num(a, "startTotal"));
        o.addProperty("startOne", num(p, "startOne"));
        o.addProperty("startTwo", num(p, "startTwo"));
        o.addProperty("startThird", num(p, "startThird"));
        return o;
    }

    /** 配件使用分析：本师傅未取消的维修单上的配件，按配件合计数量，从多到少，占比按总量算 */
    private static Object partsAnalysis(Call c) {
        String me = AccountApi.text(c.account(), "repairmanId");
        Map<String, JsonObject> parts = new LinkedHashMap<>();
        int total = 0;
        for (JsonElement e : c.state.list(RepairApi.KEY)) {
            JsonObject order = e.getAsJsonObject();
            if (!AccountApi.text(order, "repairmanId").equals(me) || order.get("status").getAsInt() == 6) continue;
            for (JsonElement fe : RepairApi.fittings(order)) {
                JsonObject f = fe.getAsJsonObject();
                JsonObject u = parts.computeIfAbsent(AccountApi.text(f, "partId"), id -> new JsonObject());
                u.addProperty("serviceId", AccountApi.text(f, "partId"));
                u.addProperty("partsTitle", AccountApi.text(f, "fname"));
                u.addProperty("count", num(u, "count").intValue() + num(f, "fnum").intValue());
                total += num(f, "fnum").intValue();
            }
        }
        List<JsonObject> rows = new ArrayList<>(parts.values());
        rows.sort((x, y) -> Integer.compare(num(y, "count").intValue(), num(x, "count").intValue()));
        for (JsonObject u : rows) {
            u.addProperty("percentage", BigDecimal.valueOf(num(u, "count").longValue() * 100L)
                    .divide(BigDecimal.valueOf(total), 1, RoundingMode.HALF_UP).toPlainString() + "%");
        }
        return rows;
    }

    /** 这个账号的消息，newsType 为 0 时全部 */
    private static List<JsonObject> inbox(Call c, int newsType) {
        int id = c.account().get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.state.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "accountId").intValue() != id) continue;
            if (newsType != 0 && num(m, "newsType").intValue() != newsType) continue;
            rows.add(m);
        }
        rows.sort((x, y) -> Integer.compare(num(y, "id").intValue(), num(x, "id").intValue()));
        return rows;
    }

    /**
     * 消息列表，新的在前，按 id 接续翻页：lastId 为上一页最后一条的 id（0 为第一页）；
     * preId 不为 0 且 lastId 为 0 时只取比它新的。
     */
    private static Object messages(Call c) {
        int limit = Math.max(1, c.integer("limit", 20));
        int preId = c.integer("preId", 0);
        int lastId = c.integer("lastId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : inbox(c, c.integer("newsType", 0))) {
            int id = num(m, "id").intValue();
            if (lastId > 0 ? id < lastId : id > preId) rows.add(m);
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(limit, rows.size()); i++) list.add(message(c, rows.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("preId", rows.isEmpty() ? String.valueOf(preId) : AccountApi.text(rows.get(0), "id"));
        o.addProperty("lastId", list.size() == 0 ? "0" : AccountApi.text(rows.get(list.size() - 1), "id"));
        o.addProperty("more", rows.size() > limit);
        o.add("list", list);
        return o;
    }

    private static JsonObject message(Call c, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", AccountApi.text(m, "id"));
        o.addProperty("receiverId", AccountApi.text(c.account(), "repairmanId"));
        o.addProperty("title", AccountApi.text(m, "title"));
        o.addProperty("content", AccountApi.text(m, "content"));
        o.addProperty("createTime", AccountApi.text(m, "createTime"));
        o.addProperty("contentType", m.has("contentType") ? m.get("contentType").getAsInt() : 1);
        return o;
    }

    /** 消息详情，看过即为已读 */
    private static Object messageInfo(Call c) {
        String id = c.required("id", "缺少消息id");
        for (JsonObject m : inbox(c, 0)) {
            if (AccountApi.text(m, "id").equals(id)) {
                m.addProperty("read", true);
                return message(c, m);
            }
        }
        throw Call.fail("消息不存在或已删除");
    }

    /** 未读数：总数和按类型 1/3/4 的数 */
    private static Object unreadCount(Call c) {
        int[] byType = new int[5];
        int count = 0;
        for (JsonObject m : inbox(c, 0)) {
            if (m.has("read") && m.get("read").getAsBoolean()) continue;
            count++;
            int t = num(m, "newsType").intValue();
            if (t >= 0 && t < byType.length) byType[t]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("type1Count", byType[1]);
        o.addProperty("type3Count", byType[3]);
        o.addProperty("type4Count", byType[4]);
        return o;
    }

    /** 数字字段（数字或数字文本），没有或不是数字时为 0 */
    static BigDecimal num(JsonObject o, String key) {
        String s = AccountApi.text(o, key).trim();
        if (s.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

/*
 * Serves the home analysis, membership, distribution, agreement and identity endpoints from the
 * "vip" seed object plus the shared order, account and mall lists. Analysis covers this month's
 * serviceOrders whose status is above 1 and not 5, buckets them by the day digits of createTime,
 * and ranks by count and then amount, keeping the top ten. A mall order's commission is the sum
 * over its goods of the distGoods commission times quantity; orders from invited accounts count
 * when paid (2) or completed (3), and only completed ones are treated as recorded. Paying the fee
 * from the balance deducts it, logs a flow and extends vipDate by validDays from the later of now
 * and the current expiry, while the other pay types store a pending order and return payment
 * parameters. Signing stamps an uploaded signature image into a newly built PDF stored under a
 * fresh path, and identity submission copies the form onto the account at status 1 and appends a
 * snapshot record.
 */
package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 会员、订单分析、分销、合作协议、实名认证（后端替身的一部分，见 Backend.java）。种子的 "vip" 下：
 * <ul>
 * <li>services：会员服务权益 VipServiceModel（itemType 1兼职 2短期 3全职，fee 元）；全职的 fee 即会员费，
 *     validDays 为一次缴费延长的天数；orders 为会员缴费单 {orderNo, accountId, payType, amount, status 1待支付 2已支付, ...}</li>
 * <li>typeColors：订单类型饼图的颜色，按类型的顺序取</li>
 * <li>distGoods：分销商品 {goodsId（商城 mallGoods 的 id）, commission 每件佣金}；被我邀请的师傅（账号的
 *     inviterRepairmanId）在商城买了这些商品，已支付（2）的佣金待入账，已完成（3）的已入账</li>
 * <li>agreement：合作协议的标题、甲方和条款；签好的协议存在上传文件里，地址记在 HallApi 的 agreementPath</li>
 * <li>certifications：实名认证的提交记录，即提交时的认证资料 AuthModel 加 {id, accountId, status, createTime}</li>
 * </ul>
 * 订单分析按本月、取服务订单区的 "serviceOrders"（已分配之后、未取消的单）；会员期限是账号的 vipDate。
 */
final class VipApi {
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final String FMT = "yyyy-MM-dd HH:mm:ss";

    static void register(Routes r) {
        r.secured("kxApi/v1/Home/DailyReceived", VipApi::dailyReceived);
        r.secured("kxApi/v1/Home/OrderType", VipApi::orderType);
        r.secured("kxApi/v1/Home/TopList", VipApi::topList);

        r.secured("kxApi/v1/Vip/GetVipFee", c -> vipFee(c.state));
        r.secured("kxApi/v1/Vip/CreateOrder", VipApi::createOrder);
        r.secured("kxApi/v1/Vip/GetMemberServiceRights", c -> vip(c.state).getAsJsonArray("services"));

        r.secured("kxApi/v1/Friend/GetDistInfo", VipApi::distInfo);
        r.secured("kxApi/v1/Friend/GetDailyDistList", VipApi::dailyDist);
        r.secured("kxApi/v1/Friend/GetDistTopList", VipApi::distTop);
        r.secured("kxApi/v1/Friend/GetDistGoods", VipApi::distGoods);

        // 协议模板由 Glide 下载，不带登录头，按 accountId（师傅编号）取
        r.open("kxApi/v1/Vip/GetAgreementTemp", VipApi::agreementTemplate);
        r.secured("kxApi/v1/Vip/addSignatureToPdf", VipApi::sign);

        r.secured("kxApi/v1/Repairman/GetDetail", c -> authDetail(c.account()));
        r.secured("kxApi/v1/Repairman/Edit", VipApi::authEdit);
    }

    private static JsonObject vip(State s) {
        return s.data.getAsJsonObject("vip");
    }

    // ---------------------------------------------------------------- 订单分析

    /** 本师傅本月的服务订单（已分配之后、未取消） */
    private static List<JsonObject> monthOrders(State s, String repairmanId) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("serviceOrders")) {
            JsonObject o = e.getAsJsonObject();
            int status = MineApi.num(o, "orderStatus").intValue();
            if (status <= 1 || status == 5 || !AccountApi.text(o, "createTime").startsWith(month)) continue;
            if (repairmanId == null || repairmanId.equals(AccountApi.text(o, "repairmanId"))) out.add(o);
        }
        return out;
    }

    /** 本月第几天（1..今天）的序列 */
    private static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    private static int dayOf(String time) {
        return Integer.parseInt(time.substring(8, 10));
    }

    /** 每日接单数：本月 1 日到今天，每天一项 {symbol 日, count} */
    private static Object dailyReceived(Call c) {
        int[] counts = new int[today() + 1];
        for (JsonObject o : monthOrders(c.state, AccountApi.text(c.account(), "repairmanId"))) counts[dayOf(AccountApi.text(o, "createTime"))]++;
        JsonArray out = new JsonArray();
        for (int d = 1; d < counts.length; d++) {
            JsonObject p = new JsonObject();
            p.addProperty("symbol", String.valueOf(d));
            p.addProperty("count", counts[d]);
            out.add(p);
        }
        return out;
    }

    /** 订单类型：按单子的第一项服务归类，多的在前，颜色按顺序取 */
    private static Object orderType(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject o : monthOrders(c.state, AccountApi.text(c.account(), "repairmanId"))) {
            JsonElement services = o.get("rmServices");
            String type = services != null && services.isJsonArray() && services.getAsJsonArray().size() > 0
                    ? AccountApi.text(services.getAsJsonArray().get(0).getAsJsonObject(), "title") : "";
            counts.merge(type.isEmpty() ? "其他" : type, 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> rows = new ArrayList<>(counts.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray colors = vip(c.state).getAsJsonArray("typeColors");
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("symbol", rows.get(i).getKey());
            p.addProperty("count", rows.get(i).getValue());
            p.addProperty("color", colors.get(i % colors.size()).getAsString());
            out.add(p);
        }
        return out;
    }

    /** 师傅排行：本月全部师傅按单数、再按金额排，前 10 名 */
    private static Object topList(Call c) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        for (JsonObject o : monthOrders(c.state, null)) {
            BigDecimal[] s = sums.computeIfAbsent(AccountApi.text(o, "repairmanId"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            s[0] = s[0].add(BigDecimal.ONE);
            s[1] = s[1].add(ServiceOrderApi.amount(o));
        }
        return ranking(c.state, sums, "name", "count", "amount");
    }

    /** 按 {数量, 金额} 排好，前 10 名；名字取账号的姓名 */
    private static JsonArray ranking(State s, Map<String, BigDecimal[]> sums, String nameKey, String countKey, String amountKey) {
        List<Map.Entry<String, BigDecimal[]>> rows = new ArrayList<>(sums.entrySet());
        rows.sort((a, b) -> {
            int t = b.getValue()[0].compareTo(a.getValue()[0]);
            return t != 0 ? t : b.getValue()[1].compareTo(a.getValue()[1]);
        });
        JsonArray out = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> e : rows.subList(0, Math.min(10, rows.size()))) {
            JsonObject a = s.find("accounts", "repairmanId", e.getKey());
            JsonObject p = new JsonObject();
            p.addProperty(nameKey, a == null ? e.getKey() : AccountApi.text(a, "name"));
            p.addProperty(countKey, e.getValue()[0].toPlainString());
            p.addProperty(amountKey, MineApi.money(e.getValue()[1]));
            out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- 会员

    /** 会员费：全职会员（itemType 3）的 fee */
    static double vipFee(State s) {
        for (JsonElement e : vip(s).getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("itemType").getAsInt() == 3) return e.getAsJsonObject().get("fee").getAsDouble();
        }
        return 0;
    }

    /**
     * 会员缴费下单：1 支付宝回订单串，2 微信回调起支付的参数（都要等支付渠道通知才算付了，这里没有渠道，
     * 缴费单就一直待支付）；3 用余额付：扣余额、记流水、会员期限顺延
     */
    private static Object createOrder(Call c) {
        int payType = c.integer("pay_type", 0);
        if (payType < 1 || payType > 3) throw Call.fail("请选择支付方式");
        BigDecimal fee = BigDecimal.valueOf(vipFee(c.state)).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (fee.signum() <= 0) throw Call.fail("暂未开放会员缴费");
        JsonObject a = c.account();
        JsonArray orders = vip(c.state).getAsJsonArray("orders");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "VIP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1));
        o.addProperty("accountId", c.accountId());
        o.addProperty("payType", payType);
        o.addProperty("amount", fee.toPlainString());
        o.addProperty("status", 1);
        o.addProperty("createTime", State.now());
        switch (payType) {
            case 1:
                orders.add(o);
                return c.state.alipayOrder(AccountApi.text(o, "orderNo"), fee.toPlainString(), "会员缴费");
            case 2:
                orders.add(o);
                return c.state.wxPayParams();
            default: {
                BigDecimal balance = MineApi.num(a, "amount");
                if (balance.compareTo(fee) < 0) {
                    throw Call.fail("余额不足，当前余额￥" + MineApi.money(balance) + "，需支付￥" + fee.toPlainString());
                }
                String now = MineApi.money(balance.subtract(fee));
                a.addProperty("amount", now);
                MineApi.addFlow(c.state, c.accountId(), 1, fee, 2, "会员缴费", AccountApi.text(a, "phone"), MineApi.money(balance), now);
                o.addProperty("status", 2);
                o.addProperty("payTime", State.now());
                o.addProperty("vipDate", extendVip(c.state, a));
                orders.add(o);
                return Reply.ok(o, "支付成功");
            }
        }
    }

    /** 会员期限顺延 validDays 天：还在期内从到期日起算，否则从现在起算；缴过费即为全职 */
    static String extendVip(State s, JsonObject account) {
        SimpleDateFormat f = new SimpleDateFormat(FMT);
        Calendar cal = Calendar.getInstance();
        try {
            Date end = f.parse(AccountApi.text(account, "vipDate"));
            if (end.after(cal.getTime())) cal.setTime(end);
        } catch (ParseException ignored) {
            // 没开过会员
        }
        cal.add(Calendar.DAY_OF_YEAR, vip(s).get("validDays").getAsInt());
        String date = f.format(cal.getTime());
        account.addProperty("vipDate", date);
        HallApi.master(s, account.get("id").getAsInt()).addProperty("jobType", 2);
        return date;
    }

    // ---------------------------------------------------------------- 分销

    /** 被这个师傅邀请的账号 */
    private static List<JsonObject> invited(State s, String repairmanId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!repairmanId.isEmpty() && repairmanId.equals(AccountApi.text(a, "inviterRepairmanId"))) out.add(a);
        }
        return out;
    }

    /** 一张商城订单给邀请人的佣金：分销商品的件数 × 每件佣金 */
    private static BigDecimal commission(State s, JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement g : order.getAsJsonArray("goods")) {
            JsonObject row = g.getAsJsonObject();
            JsonObject dist = find(vip(s).getAsJsonArray("distGoods"), "goodsId", AccountApi.text(row, "goods_id"));
            if (dist != null) sum = sum.add(MineApi.num(dist, "commission").multiply(MineApi.num(row, "num")));
        }
        return sum;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (AccountApi.text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 这个邀请人的分销订单：被邀请人已支付或已完成、含分销商品的商城订单 */
    private static List<JsonObject> distOrders(State s, String repairmanId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject a : invited(s, repairmanId)) ids.add(a.get("id").getAsInt());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("mallOrders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (!ids.contains(o.get("accountId").getAsInt()) || (status != 2 && status != 3)) continue;
            if (commission(s, o).signum() > 0) out.add(o);
        }
        return out;
    }

    private static String orderTime(JsonObject o) {
        String t = AccountApi.text(o, "pay_time");
        return (t.isEmpty() ? AccountApi.text(o, "create_time") : t).replace('T', ' ');
    }

    /** 分销概况：订单数、邀请人数、待入账（已支付）和已入账（已完成）的佣金 */
    private static Object distInfo(Call c) {
        String me = AccountApi.text(c.account(), "repairmanId");
        BigDecimal pending = BigDecimal.ZERO, recorded = BigDecimal.ZERO;
        List<JsonObject> orders = distOrders(c.state, me);
        for (JsonObject o : orders) {
            if (o.get("status").getAsInt() == 3) recorded = recorded.add(commission(c.state, o));
            else pending = pending.add(commission(c.state, o));
        }
        JsonObject p = new JsonObject();
        p.addProperty("orderCount", String.valueOf(orders.size()));
        p.addProperty("personCount", String.valueOf(invited(c.state, me).size()));
        p.addProperty("unrecordedAmount", MineApi.money(pending));
        p.addProperty("recordedAmount", MineApi.money(recorded));
        return p;
    }

    /** 每日分销：本月 1 日到今天 {title 日, orderCount, amount 佣金} */
    private static Object dailyDist(Call c) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int days = today();
        int[] counts = new int[days + 1];
        BigDecimal[] amounts = new BigDecimal[days + 1];
        java.util.Arrays.fill(amounts, BigDecimal.ZERO);
        for (JsonObject o : distOrders(c.state, AccountApi.text(c.account(), "repairmanId"))) {
            String t = orderTime(o);
            if (!t.startsWith(month)) continue;
            int d = dayOf(t);
            counts[d]++;
            amounts[d] = amounts[d].add(commission(c.state, o));
        }
        JsonArray out = new JsonArray();
        for (int d = 1; d <= days; d++) {
            JsonObject p = new JsonObject();
            p.addProperty("title", String.valueOf(d));
            p.addProperty("orderCount", counts[d]);
            p.addProperty("amount", MineApi.money(amounts[d]));
            out.add(p);
        }
        return out;
    }

    /** 分销排行：全部邀请人按分销订单数、再按佣金排 */
    private static Object distTop(Call c) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        for (JsonElement e : c.state.list("accounts")) {
            String rid = AccountApi.text(e.getAsJsonObject(), "repairmanId");
            for (JsonObject o : distOrders(c.state, rid)) {
                BigDecimal[] s = sums.computeIfAbsent(rid, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                s[0] = s[0].add(BigDecimal.ONE);
                s[1] = s[1].add(commission(c.state, o));
            }
        }
        return ranking(c.state, sums, "title", "orderCount", "amount");
    }

    /** 分销商品：商城商品加每件佣金，按 current/pageSize 分页 */
    private static Object distGoods(Call c) {
        int current = Math.max(1, c.integer("current", 1));
        int size = Math.max(1, c.integer("pageSize", 20));
        JsonArray dist = vip(c.state).getAsJsonArray("distGoods");
        JsonArray out = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(dist.size(), current * size); i++) {
            JsonObject d = dist.get(i).getAsJsonObject();
            JsonObject g = c.state.byId("mallGoods", d.get("goodsId").getAsInt());
            if (g == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", g.get("id").getAsLong());
            p.addProperty("goodsId", g.get("id").getAsLong());
            p.addProperty("title", AccountApi.text(g, "title"));
            p.addProperty("img", AccountApi.text(g, "image"));
            p.add("totalPrice", g.get("price"));
            p.add("dist1Profile", d.get("commission"));
            out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- 合作协议

    /** 协议正文：标题、甲乙双方（乙方为这个师傅的实名和身份证号）、条款 */
    private static List<String> agreementLines(State s, JsonObject account) {
        JsonObject t = vip(s).getAsJsonObject("agreement");
        List<String> lines = new ArrayList<>();
        lines.add(AccountApi.text(t, "title"));
        lines.add("甲方：" + AccountApi.text(t, "party"));
        lines.add("乙方：" + AccountApi.text(account, "name") + "（师傅编号 " + AccountApi.text(account, "repairmanId") + "）");
        lines.add("身份证号：" + AccountApi.text(account, "idCardNo"));
        for (JsonElement e : t.getAsJsonArray("clauses")) lines.add(e.getAsString());
        lines.add("");
        lines.add("甲方（盖章）：" + AccountApi.text(t, "party") + "          乙方（签字）：");
        return lines;
    }

    private static Object agreementTemplate(Call c) throws Exception {
        JsonObject a = c.state.find("accounts", "repairmanId", c.required("accountId", "缺少师傅编号"));
        if (a == null) throw Call.fail("师傅不存在");
        return Reply.raw(200, "application/pdf", AgreementPdf.build(agreementLines(c.state, a), null, null));
    }

    /** 签署：path 为已上传的签名图片，放到协议的乙方签字处，存成新文件，协议即算签了 */
    private static Object sign(Call c) throws Exception {
        JsonObject a = c.account();
        JsonObject m = HallApi.master(c.state, c.accountId());
        if (!AccountApi.text(m, "agreementPath").isEmpty()) throw Call.fail("合作协议已签署");
        String url = c.required("path", "请先上传签名");
        String base = c.state.baseUrl();
        State.StoredFile image = url.startsWith(base) ? OssApi.stored(c.state, url.substring(base.length())) : null;
        if (image == null) throw Call.fail("签名图片不存在，请重新签名");
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        byte[] pdf = AgreementPdf.build(agreementLines(c.state, a), image.bytes, "签署日期：" + date);
        String path = "skyun/agreement/" + AccountApi.text(a, "repairmanId") + "-" + System.currentTimeMillis() + ".pdf";
        c.state.files.put(path, new State.StoredFile("application/pdf", pdf));
        m.addProperty("agreementPath", base + path);
        return Reply.ok(base + path, "签署成功");
    }

    // ---------------------------------------------------------------- 实名认证

    /** 认证资料 AuthModel：账号上的资料和状态 */
    private static JsonObject authDetail(JsonObject a) {
        JsonObject p = new JsonObject();
        p.addProperty("isRealName", a.get("isRealName").getAsInt());
        p.addProperty("remark", AccountApi.text(a, "authRemark"));
        p.addProperty("province", MineApi.num(a, "province").intValue());
        p.addProperty("city", MineApi.num(a, "city").intValue());
        p.addProperty("area", MineApi.num(a, "area").intValue());
        p.addProperty("realName", AccountApi.text(a, "name"));
        p.addProperty("sex", MineApi.num(a, "sex").intValue());
        p.addProperty("idCardNo", AccountApi.text(a, "idCardNo"));
        p.addProperty("idCardFront", AccountApi.text(a, "idCard"));
        p.addProperty("idCardBackend", AccountApi.text(a, "idCardBack"));
        p.addProperty("yyzz", AccountApi.text(a, "yyzz"));
        return p;
    }

    /** 提交认证：未认证或未通过时才能交，资料齐全，记一条审核中的记录 */
    private static Object authEdit(Call c) {
        JsonObject a = c.account();
        int status = a.get("isRealName").getAsInt();
        if (status == 1) throw Call.fail("认证资料审核中，请耐心等待");
        if (status == 2 || status == 3) throw Call.fail("已通过认证，无需重复提交");
        int province = c.integer("province", 0), city = c.integer("city", 0), area = c.integer("area", 0);
        if (province <= 0 || city <= 0 || area <= 0) throw Call.fail("请选择所在城市");
        String name = c.required("realName", "请输入姓名");
        int sex = c.integer("sex", 0);
        if (sex != 1 && sex != 2) throw Call.fail("请选择性别");
        String idCardNo = c.required("idCardNo", "请输入身份证号码");
        if (!ID_CARD.matcher(idCardNo).matches()) throw Call.fail("身份证号码格式不正确");
        String front = c.required("idCardFront", "请上传身份证正面照片");
        String back = c.required("idCardBackend", "请上传身份证背面照片");
        String yyzz = c.required("yyzz", "请上传营业执照照片");

        a.addProperty("name", name);
        a.addProperty("sex", sex);
        a.addProperty("idCardNo", idCardNo.toUpperCase());
        a.addProperty("idCard", front);
        a.addProperty("idCardBack", back);
        a.addProperty("yyzz", yyzz);
        a.addProperty("province", province);
        a.addProperty("city", city);
        a.addProperty("area", area);
        a.addProperty("isRealName", 1);
        a.addProperty("authRemark", "");

        // 提交记录：账号上这份资料的快照
        JsonArray records = vip(c.state).getAsJsonArray("certifications");
        JsonObject r = authDetail(a);
        r.addProperty("id", records.size() + 1);
        r.addProperty("accountId", c.accountId());
        r.addProperty("status", 1);
        r.addProperty("createTime", State.now());
        records.add(r);
        return Reply.ok(null, "提交成功，请等待审核");
    }
}

/*
 * Works on the shared "serviceOrders" list in place, and every handler checks the caller's
 * repairmanId through mine, so other masters' orders read as missing. A status change must be the
 * single next step of 2→21→22→3→4: it appends a record to statusList, which is created on first
 * access, and updates orderStatus, and steps 21 and 22 also need nonzero coordinates. figures
 * derives counts from the status tabs, money from the rmServices amounts of finished orders, and
 * minutes from the gap between the status-3 and status-4 records, floored per order. Coupon
 * listing pages by descending id below the pre_id cursor, and editing a coupon needs an uploaded
 * photo and non-negative amounts before it resets the coupon to status 1.
 */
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
import java.util.List;

/**
 * 服务订单（后端替身的一部分，见 Backend.java）：师傅自己的服务单（列表、按客户手机号搜索、详情）、
 * 状态步骤和订单带的团购券（上传券照片、券列表）。
 * 数据在种子的 "serviceOrders" 下，每项是 app 的 OrderModel：repairmanId 是接单的师傅，statusList 是状态记录
 * {status, statusText, lat, lng, createTime}，quan 是团购券 {id, sourceType 1..8, status 0 未上传 1 待核销
 * 2 已核销 3 核销失败, qrcode, amount, weikuan, createTime}，没有券时为 null。
 * 订单状态：1 待分配 2 已分配 21 开始行程 22 已到达 3 开始服务 4 服务完成 5 已取消；每一步只能接着上一步：
 * 2→21→22→3→4。抢单区把抢到的单以 orderStatus 2、带 repairmanId 加进 "serviceOrders" 即出现在这里。
 * 列表的 orderStatusType 同 app 的 OrderTabStatus：1 进行中（2/21/22/3），3 已完成（4），2 已取消（5）。
 * 服务完成时记下 app 报的里程 orderDistance（米）；首页、个人中心的订单统计由 {@link #figures} 从这些单算出。
 */
final class ServiceOrderApi {
    static final String KEY = "serviceOrders";

    static void register(Routes r) {
        r.secured("api/r/Order/RGetRmOrderList", ServiceOrderApi::list);
        r.secured("api/r/Order/RGetRmOrderByOrderId", c -> own(c, c.required("orderId", "缺少订单号")));
        r.secured("api/r/Order/RRmOrderStatusUpdate", ServiceOrderApi::updateStatus);
        r.secured("kxApi/v1/Tuan/GetOrderTuanList", ServiceOrderApi::couponList);
        r.secured("kxApi/v1/Tuan/Edit", ServiceOrderApi::editCoupon);
    }

    /** 本师傅的订单，分页：{current, page(总页数), total, data} */
    private static Object list(Call c) {
        int type = c.integer("orderStatusType", 1);
        if (type < 1 || type > 3) throw Call.fail("订单类型不正确");
        int current = Math.max(1, c.integer("current", 1));
        int size = c.integer("pageSize", 20);
        if (size <= 0) size = 20;
        String keyword = c.str("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : c.state.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            if (!mine(c, o) || tab(o.get("orderStatus").getAsInt()) != type) continue;
            if (!keyword.isEmpty() && !AccountApi.text(o, "customerPhone").contains(keyword)) continue;
            hits.add(o);
        }
        hits.sort((a, b) -> AccountApi.text(b, "createTime").compareTo(AccountApi.text(a, "createTime")));
        return MineApi.page(hits, current, size);
    }

    /**
     * 这个师傅的订单统计：unfinished 进行中、finished 已完成、orderTotal 两者之和、orderAmount 预约单
     * （派给他的全部单，含已取消）、totalOrderMoney 已完成单的服务金额、avgAmount 客单价、
     * totalOrderTime 服务时长（分钟，开始服务到服务完成）、totalOrderDistance 已完成单的里程（米）
     */
    static JsonObject figures(State s, String repairmanId) {
        int unfinished = 0, finished = 0, booked = 0;
        long minutes = 0, distance = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement e : s.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            if (!AccountApi.text(o, "repairmanId").equals(repairmanId)) continue;
            booked++;
            int tab = tab(o.get("orderStatus").getAsInt());
            if (tab == 1) unfinished++;
            if (tab != 3) continue;
            finished++;
            money = money.add(amount(o));
            distance += MineApi.num(o, "orderDistance").longValue();
            long start = time(o, 3), end = time(o, 4);
            if (start > 0 && end > start) minutes += (end - start) / 60000;
        }
        JsonObject f = new JsonObject();
        f.addProperty("unfinished", String.valueOf(unfinished));
        f.addProperty("finished", String.valueOf(finished));
        f.addProperty("orderTotal", String.valueOf(unfinished + finished));
        f.addProperty("orderAmount", String.valueOf(booked));
        f.addProperty("totalOrderMoney", MineApi.money(money));
        f.addProperty("avgAmount", MineApi.money(finished == 0 ? money : money.divide(BigDecimal.valueOf(finished), 2, RoundingMode.HALF_UP)));
        f.addProperty("totalOrderTime", minutes);
        f.addProperty("totalOrderDistance", distance);
        return f;
    }

    /** 订单的服务金额：各项服务的 amount 之和 */
    static BigDecimal amount(JsonObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        JsonElement services = o.get("rmServices");
        if (services != null && services.isJsonArray()) {
            for (JsonElement e : services.getAsJsonArray()) sum = sum.add(MineApi.num(e.getAsJsonObject(), "amount"));
        }
        return sum;
    }

    /** 状态记录里这一步的时间（毫秒），没有这一步时为 0 */
    private static long time(JsonObject o, int status) {
        for (JsonElement e : statusList(o)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("status").getAsInt() != status) continue;
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(AccountApi.text(r, "createTime")).getTime();
            } catch (ParseException ex) {
                return 0;
            }
        }
        return 0;
    }

    private static JsonArray statusList(JsonObject o) {
        if (!o.has("statusList") || !o.get("statusList").isJsonArray()) o.add("statusList", new JsonArray());
        return o.getAsJsonArray("statusList");
    }

    /** 订单状态 → 列表的分类，待分配的单不在师傅的列表里（0） */
    private static int tab(int status) {
        switch (status) {
            case 2: case 21: case 22: case 3: return 1;
            case 4: return 3;
            case 5: return 2;
            default: return 0;
        }
    }

    /** 下一步：只能按 2→21→22→3→4 走 */
    private static Object updateStatus(Call c) {
        JsonObject o = own(c, c.required("orderId", "缺少订单号"));
        int from = o.get("orderStatus").getAsInt();
        int to = c.integer("updateStatus", 0);
        if (from == 5) throw Call.fail("订单已取消");
        if (from == 4) throw Call.fail("订单已完成");
        int next = from == 2 ? 21 : from == 21 ? 22 : from == 22 ? 3 : from == 3 ? 4 : 0;
        if (to != next) throw Call.fail("订单当前为“" + statusText(from) + "”，不能改为“" + statusText(to) + "”，请刷新后重试");
        BigDecimal lat = c.money("lat"), lng = c.money("lng");
        boolean located = lat != null && lng != null && lat.signum() != 0 && lng.signum() != 0;
        if ((to == 21 || to == 22) && !located) throw Call.fail("未获取到您的位置，请开启定位后重试");

        JsonObject record = new JsonObject();
        record.addProperty("orderId", AccountApi.text(o, "orderId"));
        record.addProperty("status", to);
        record.addProperty("statusText", statusText(to));
        record.addProperty("lat", located ? lat.doubleValue() : 0.0);
        record.addProperty("lng", located ? lng.doubleValue() : 0.0);
        record.addProperty("remark", "");
        record.addProperty("createTime", State.now());
        record.addProperty("updateTime", State.now());
        statusList(o).add(record);
        o.addProperty("orderStatus", to);
        o.addProperty("orderStatusText", statusText(to));
        if (to == 4) o.addProperty("orderDistance", Math.max(0, c.integer("orderDistance", 0)));
        String message = to == 21 ? "已出发，请尽快到达服务地点" : to == 22 ? "已到达服务地点" : to == 3 ? "已开始服务" : "服务已完成";
        return Reply.ok(null, message);
    }

    /** 本师傅订单上的券，按 id 从新到旧，以游标 pre_id 分页（0 为第一页） */
    private static Object couponList(Call c) {
        long pre = c.integer("pre_id", 0);
        int limit = c.integer("limit", 20);
        if (limit <= 0) limit = 20;
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement e : c.state.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement q = o.get("quan");
            if (!mine(c, o) || q == null || !q.isJsonObject()) continue;
            JsonObject row = q.getAsJsonObject().deepCopy();
            row.addProperty("orderNo", AccountApi.text(o, "orderId"));
            if (pre <= 0 || row.get("id").getAsLong() < pre) coupons.add(row);
        }
        coupons.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < coupons.size() && i < limit; i++) list.add(coupons.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("preId", pre);
        result.addProperty("lastId", list.size() == 0 ? pre : list.get(list.size() - 1).getAsJsonObject().get("id").getAsLong());
        result.addProperty("more", coupons.size() > limit);
        result.add("list", list);
        return result;
    }

    /** 上传券照片和金额：券回到待核销，等平台审核 */
    private static Object editCoupon(Call c) {
        int id = c.integer("id", 0);
        JsonObject quan = null;
        for (JsonElement e : c.state.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement q = o.get("quan");
            if (mine(c, o) && q != null && q.isJsonObject() && q.getAsJsonObject().get("id").getAsInt() == id) quan = q.getAsJsonObject();
        }
        if (quan == null) throw Call.fail("优惠券不存在");
        if (quan.get("status").getAsInt() == 2) throw Call.fail("该券已核销，不能重新上传");
        String qrcode = c.required("qrcode", "请上传券照片");
        if (!OssApi.uploaded(c.state, qrcode)) throw Call.fail("券照片未上传成功，请重新上传");
        BigDecimal amount = c.money("amount"), weikuan = c.money("weikuan");
        if (amount == null || amount.signum() < 0) throw Call.fail("请输入正确的定金金额");
        if (weikuan == null || weikuan.signum() < 0) throw Call.fail("请输入正确的尾款金额");
        quan.addProperty("qrcode", qrcode);
        quan.addProperty("amount", amount.toPlainString());
        quan.addProperty("weikuan", weikuan.toPlainString());
        quan.addProperty("status", 1);
        quan.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        return Reply.ok(null, "上传成功");
    }

    /** 本师傅的这张单，别人的或不存在都答“订单不存在” */
    private static JsonObject own(Call c, String orderId) {
        JsonObject o = c.state.find(KEY, "orderId", orderId);
        if (o == null || !mine(c, o)) throw Call.fail("订单不存在");
        return o;
    }

    private static boolean mine(Call c, JsonObject order) {
        return AccountApi.text(order, "repairmanId").equals(AccountApi.text(c.account(), "repairmanId"));
    }

    static String statusText(int status) {
        switch (status) {
            case 1: return "待分配";
            case 2: return "已分配";
            case 21: return "开始行程";
            case 22: return "已到达服务地点";
            case 3: return "开始服务";
            case 4: return "服务完成";
            case 5: return "已取消";
            default: return "未知状态";
        }
    }
}

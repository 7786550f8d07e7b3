package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 推送与抢单（后端替身的一部分，见 Backend.java）：个推 clientId 登记、派单推送、抢单列表、抢单、抢单状态。
 * 数据在种子的 "grab" 下：offerSeconds 一次派单可抢的秒数；orders 待分配的单（orderStatus 1，样子同
 * "serviceOrders" 的 OrderModel）；offers 派出去的单 {orderId, endTime, status 1可抢 2已被抢, grabbedBy}；
 * messages 推给每台设备的透传消息 {geTuiId, accountId, orderId, content(GrabOrderModel 的 JSON)}。
 * 平台派单用 {@link #offer}：推给在线的全职师傅（有 clientId 的），返回要经个推送出的消息
 * {clientId, payload}；payload 是 app 的 KXIntentService 收的 {code:"001", body:GrabOrderModel JSON}。
 * 抢到的单以 orderStatus 2、带师傅的 repairmanId 进 "serviceOrders"（服务订单区从那里列出）。
 */
public final class GrabApi {

    static void register(Routes r) {
        r.secured("api/r/Repairman/RRmRepairmanEditGetuiId", GrabApi::clientId);
        r.secured("api/r/Order/GetGeTuiMsgs", GrabApi::messages);
        r.secured("api/r/Order/OrderGrabbing", GrabApi::grab);
        r.secured("api/r/Order/OrderGrabbingStatus", c -> open(offerFor(c), new Date()));
    }

    private static JsonObject data(State s) {
        return s.data.getAsJsonObject("grab");
    }

    /** 个推 clientId：一台设备只归最后登记它的账号 */
    private static Object clientId(Call c) {
        String id = c.required("getuiId", "缺少推送ID");
        for (JsonElement e : c.state.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(AccountApi.text(a, "geTuiId"))) a.addProperty("geTuiId", "");
        }
        c.account().addProperty("geTuiId", id);
        return null;
    }

    /**
     * 平台把一张待分配的单派给此刻在线、全职、登记了 clientId 的师傅，可抢 offerSeconds 秒。
     * 返回个推要送出的消息 [{clientId, payload}]（测试把它们交给 PushManager.deliver）。
     */
    public static JsonArray offer(State s, String orderId) {
        synchronized (s) {
            JsonObject order = null;
            for (JsonElement e : data(s).getAsJsonArray("orders")) {
                if (AccountApi.text(e.getAsJsonObject(), "orderId").equals(orderId)) order = e.getAsJsonObject();
            }
            if (order == null) throw new IllegalArgumentException("没有待分配的订单 " + orderId);
            JsonObject old = findOffer(s, orderId);
            if (old != null && open(old, new Date())) throw new IllegalStateException("订单 " + orderId + " 正在抢单中");
            if (old != null) {
                data(s).getAsJsonArray("offers").remove(old);
                JsonArray messages = data(s).getAsJsonArray("messages");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (AccountApi.text(messages.get(i).getAsJsonObject(), "orderId").equals(orderId)) messages.remove(i);
                }
            }

            String endTime = State.time(new Date(System.currentTimeMillis() + data(s).get("offerSeconds").getAsInt() * 1000L));
            JsonObject offer = new JsonObject();
            offer.addProperty("orderId", orderId);
            offer.addProperty("endTime", endTime);
            offer.addProperty("status", 1);
            offer.addProperty("grabbedBy", 0);
            data(s).getAsJsonArray("offers").add(offer);

            JsonArray pushes = new JsonArray();
            for (JsonElement e : s.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                String cid = AccountApi.text(a, "geTuiId");
                int id = a.get("id").getAsInt();
                if (cid.isEmpty() || a.get("onlineState").getAsInt() != 1) continue;
                if (HallApi.master(s, id).get("jobType").getAsInt() != 2) continue;
                String content = Backend.GSON.toJson(grabOrderModel(order, a, endTime));
                JsonObject m = new JsonObject();
                m.addProperty("geTuiId", cid);
                m.addProperty("accountId", id);
                m.addProperty("orderId", orderId);
                m.addProperty("content", content);
                data(s).getAsJsonArray("messages").add(m);
                JsonObject payload = new JsonObject();
                payload.addProperty("code", "001");
                payload.addProperty("body", content);
                JsonObject push = new JsonObject();
                push.addProperty("clientId", cid);
                push.addProperty("payload", payload.toString());
                pushes.add(push);
            }
            return pushes;
        }
    }

    /** app 的 GrabOrderModel；距离是师傅最近上报的位置到客户的直线公里数 */
    private static JsonObject grabOrderModel(JsonObject order, JsonObject master, String endTime) {
        double lat = order.get("lat").getAsDouble(), lng = order.get("lng").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("order_id", AccountApi.text(order, "orderId"));
        o.addProperty("address", AccountApi.text(order, "fullAddress"));
        o.addProperty("distance", String.format("%.1f", km(MineApi.num(master, "lat").doubleValue(),
                MineApi.num(master, "lng").doubleValue(), lat, lng)));
        o.addProperty("end_time", endTime);
        o.addProperty("remark", AccountApi.text(order, "remark"));
        o.addProperty("pic1", AccountApi.text(order, "mainpic"));
        o.addProperty("pic2", AccountApi.text(order, "badpic"));
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** 推给这台设备（本账号）的抢单消息，新的在前；status 1 还能抢 */
    private static Object messages(Call c) {
        String cid = c.str("GeTuiId");
        int me = c.account().get("id").getAsInt();
        Date now = new Date();
        JsonArray list = new JsonArray();
        JsonArray all = data(c.state).getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (cid.isEmpty() || !cid.equals(AccountApi.text(m, "geTuiId")) || m.get("accountId").getAsInt() != me) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", AccountApi.text(m, "content"));
            o.addProperty("status", open(findOffer(c.state, AccountApi.text(m, "orderId")), now) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** 抢单：第一个抢的师傅得单，之后的都拒绝 */
    private static Object grab(Call c) {
        JsonObject offer = offerFor(c);
        if (offer.get("status").getAsInt() != 1) throw Call.fail("手慢了，订单已被其他师傅抢走");
        if (!open(offer, new Date())) throw Call.fail("抢单已结束");
        JsonObject a = c.account();
        String orderId = AccountApi.text(offer, "orderId");
        JsonArray waiting = data(c.state).getAsJsonArray("orders");
        JsonObject order = null;
        for (JsonElement e : waiting) {
            if (AccountApi.text(e.getAsJsonObject(), "orderId").equals(orderId)) order = e.getAsJsonObject();
        }
        if (order == null) throw Call.fail("订单不存在");
        waiting.remove(order);
        offer.addProperty("status", 2);
        offer.addProperty("grabbedBy", a.get("id").getAsInt());

        order.addProperty("repairmanId", AccountApi.text(a, "repairmanId"));
        order.addProperty("orderStatus", 2);
        order.addProperty("orderStatusText", "已分配");
        JsonObject record = new JsonObject();
        record.addProperty("orderId", orderId);
        record.addProperty("status", 2);
        record.addProperty("statusText", "已分配");
        record.addProperty("lat", 0.0);
        record.addProperty("lng", 0.0);
        record.addProperty("createTime", State.now());
        JsonArray statusList = new JsonArray();
        statusList.add(record);
        order.add("statusList", statusList);
        c.state.list("serviceOrders").add(order);
        return Reply.ok(null, "抢单成功");
    }

    /** 派给本账号的这张单；没派给过本账号的答“订单不存在” */
    private static JsonObject offerFor(Call c) {
        String orderId = c.required("orderId", "缺少订单号");
        int me = c.account().get("id").getAsInt();
        JsonObject offer = findOffer(c.state, orderId);
        if (offer != null) {
            for (JsonElement e : data(c.state).getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("accountId").getAsInt() == me && AccountApi.text(m, "orderId").equals(orderId)) return offer;
            }
        }
        throw Call.fail("订单不存在");
    }

    private static JsonObject findOffer(State s, String orderId) {
        for (JsonElement e : data(s).getAsJsonArray("offers")) {
            if (AccountApi.text(e.getAsJsonObject(), "orderId").equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** 还没被抢、也没过截止时间 */
    private static boolean open(JsonObject offer, Date now) {
        if (offer == null || offer.get("status").getAsInt() != 1) return false;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(AccountApi.text(offer, "endTime")).after(now);
        } catch (ParseException e) {
            return false;
        }
    }
}

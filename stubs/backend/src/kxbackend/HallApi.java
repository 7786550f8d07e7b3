package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 接单大厅（后端替身的一部分，见 Backend.java）：广告、首页数据、设备信息、账号状态、上下线及其门槛
 * （实名、考试、合作协议、服务礼包）、位置上报、邀请链接。
 * 数据在种子的 "hall" 下：ads（position 1 首页弹窗，5 首页轮播）、inviteBanners（AdList 的 adType）、
 * giftPackId（服务礼包的商品 id，买了即商城 mallOrders 里有已支付的含它的订单）、masters（每个师傅一项，
 * 按 accountId：jobType 1兼职 2全职、showTip、cardTip、accountStatus 1正常 0冻结、testPassed、agreementPath
 * 已签协议的地址（空为未签）、devices）。别的区改这些门槛时用 master(state, accountId)。
 * 首页的订单统计由服务订单区算出（ServiceOrderApi.figures）。
 */
final class HallApi {

    static void register(Routes r) {
        r.secured("api/r/ad/GetAds", HallApi::ads);
        r.secured("api/r/Repairman/AdList", HallApi::inviteBanners);
        r.secured("kxApi/v1/Home/GetHomeData", HallApi::homeData);
        r.secured("api/r/Repairman/AddDeviceInfo", HallApi::deviceInfo);
        r.secured("kxApi/v1/Repairman/CheckStatus", c -> master(c.state, c.accountId()).get("accountStatus").getAsInt() == 1);
        r.secured("api/r/Repairman/RRmRepairmanEditOnlineState", HallApi::onlineState);
        r.secured("api/r/Repairman/RRmRepairmanEditLatLng", HallApi::location);
        r.secured("kxApi/v1/Vip/GetAgreement", HallApi::agreement);
        r.secured("api/r/service/RGetRmMustBuyId", c -> giftPackBought(c.state, c.accountId()) ? "0" : giftPackId(c.state));
    }

    static JsonObject hall(State s) {
        return s.data.getAsJsonObject("hall");
    }

    /** 这个账号的大厅记录；新注册的账号第一次用到时按新师傅建一项 */
    static JsonObject master(State s, int accountId) {
        JsonArray masters = hall(s).getAsJsonArray("masters");
        for (JsonElement e : masters) {
            if (e.getAsJsonObject().get("accountId").getAsInt() == accountId) return e.getAsJsonObject();
        }
        JsonObject m = new JsonObject();
        m.addProperty("accountId", accountId);
        m.addProperty("jobType", 1);
        m.addProperty("showTip", 1);
        m.addProperty("accountStatus", 1);
        m.addProperty("testPassed", false);
        m.addProperty("agreementPath", "");
        m.add("devices", new JsonArray());
        masters.add(m);
        return m;
    }

    /** 广告：按位置取，按 sort 排好 */
    private static Object ads(Call c) {
        int position = c.integer("position", 0);
        if (position <= 0) throw Call.fail("缺少广告位置");
        JsonArray list = new JsonArray();
        for (JsonElement e : hall(c.state).getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("position").getAsInt() == position) list.add(AccountApi.pick(ad, new String[]{"id", "imgSrc", "linkSource", "times"}));
        }
        return list;
    }

    /** 邀请好友的轮播：链接带上本人的师傅编号 */
    private static Object inviteBanners(Call c) {
        int adType = c.integer("adType", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : hall(c.state).getAsJsonArray("inviteBanners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("adType").getAsInt() != adType) continue;
            JsonObject o = AccountApi.pick(b, new String[]{"adImage", "title"});
            o.addProperty("adHrefUrl", AccountApi.text(b, "adHrefUrl").replace("{repairmanId}", AccountApi.text(c.account(), "repairmanId")));
            list.add(o);
        }
        return list;
    }

    /** 首页数据 HomeDataModel */
    private static Object homeData(Call c) {
        JsonObject a = c.account();
        JsonObject m = master(c.state, c.accountId());
        JsonObject o = new JsonObject();
        o.addProperty("onlineState", a.get("onlineState").getAsInt());
        o.addProperty("isRealName", a.get("isRealName").getAsInt());
        o.addProperty("jobType", m.get("jobType").getAsInt());
        o.addProperty("showTip", m.get("showTip").getAsInt());
        o.addProperty("name", AccountApi.text(a, "name"));
        o.addProperty("headImg", AccountApi.text(a, "headImg"));
        o.addProperty("repairmanId", AccountApi.text(a, "repairmanId"));
        o.addProperty("bzjAmount", AccountApi.text(a, "bzjAmount"));
        o.addProperty("startTotal", AccountApi.text(a, "startTotal"));
        // app 按 yyyy-MM-dd'T'HH:mm:ss 解析这两个时间（TimeUtil.dataFormatUTC）
        o.addProperty("vipDate", AccountApi.text(a, "vipDate").replace(' ', 'T'));
        o.addProperty("vipStatus", MineApi.isVip(a));
        o.addProperty("currentTime", State.now().replace(' ', 'T'));
        o.addProperty("cardTip", AccountApi.text(m, "cardTip"));
        // 订单统计由本师傅的服务订单算出
        ServiceOrderApi.figures(c.state, AccountApi.text(a, "repairmanId")).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** 设备信息：同一设备（uniqueId）只记一份，记最新的 */
    private static Object deviceInfo(Call c) {
        String uniqueId = c.required("uniqueId", "缺少设备标识");
        JsonArray devices = master(c.state, c.accountId()).getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (AccountApi.text(devices.get(i).getAsJsonObject(), "uniqueId").equals(uniqueId)) devices.remove(i);
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"brand", "deviceName", "model", "systemName", "systemVersion", "uniqueId", "appVersion"}) {
            d.addProperty(k, c.str(k));
        }
        d.addProperty("time", State.now());
        devices.add(d);
        return null;
    }

    /** 上下线：上线要过实名、考试、合作协议、服务礼包四道门槛 */
    private static Object onlineState(Call c) {
        int state = c.integer("OnlineState", -1);
        if (state != 0 && state != 1) throw Call.fail("在线状态不正确");
        JsonObject a = c.account();
        if (state == 1) {
            String gate = unmetGate(c.state, a);
            if (gate != null) throw Call.fail(gate);
        }
        a.addProperty("onlineState", state);
        return Reply.ok(null, state == 1 ? "已上线" : "已下线");
    }

    /** 第一道没过的门槛的提示，都过了为 null */
    static String unmetGate(State s, JsonObject account) {
        int realName = account.get("isRealName").getAsInt();
        if (realName != 2 && realName != 3) return "请先完成师傅认证";
        int id = account.get("id").getAsInt();
        JsonObject m = master(s, id);
        if (!m.get("testPassed").getAsBoolean()) return "请先通过服务规范考试";
        if (AccountApi.text(m, "agreementPath").isEmpty()) return "请先签署合作协议";
        if (!giftPackBought(s, id)) return "请先购买服务礼包";
        return null;
    }

    static String giftPackId(State s) {
        return AccountApi.text(hall(s), "giftPackId");
    }

    /** 商城里有一张已支付（2 待收货、3 已完成）的订单含服务礼包 */
    static boolean giftPackBought(State s, int accountId) {
        for (JsonElement e : s.list("mallOrders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (o.get("accountId").getAsInt() != accountId || (status != 2 && status != 3)) continue;
            for (JsonElement g : o.getAsJsonArray("goods")) {
                if (AccountApi.text(g.getAsJsonObject(), "goods_id").equals(giftPackId(s))) return true;
            }
        }
        return false;
    }

    /** 位置上报：记在账号的 lat/lng 上 */
    private static Object location(Call c) {
        double lat = coordinate(c, "lat", 90);
        double lng = coordinate(c, "lng", 180);
        JsonObject a = c.account();
        a.addProperty("lat", String.valueOf(lat));
        a.addProperty("lng", String.valueOf(lng));
        master(c.state, c.accountId()).addProperty("locatedAt", State.now());
        return null;
    }

    private static double coordinate(Call c, String name, double max) {
        String s = c.required(name, "缺少位置信息");
        double v;
        try {
            v = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw Call.fail("位置信息格式不正确");
        }
        if (Double.isNaN(v) || Math.abs(v) > max) throw Call.fail("位置信息不正确");
        return v;
    }

    /** 合作协议：path 为已签的协议，空为未签 */
    private static Object agreement(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("path", AccountApi.text(master(c.state, c.accountId()), "agreementPath"));
        return o;
    }
}

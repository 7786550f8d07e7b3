/*
 * Keeps each account's cart as rows in the shared "serviceCarts" list, matched by accountId, and
 * recomputes totals from the "services" catalogue each time they are returned, so a catalogue
 * price change shows up at once. Adding a count creates a row, and a running total of zero or less
 * removes it. Checkout copies each row with its service details into a "serviceSales" record,
 * stamps the new sale id on the QR object and then removes that account's cart rows.
 */
package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 价目表与服务车（后端替身的一部分，见 Backend.java）：师傅给客户开服务单时选的服务目录、每个师傅一个服务车，
 * 和服务单收款码（RQrCodeNew qrCodeType 4，见 MineApi）生成时把服务车结成一张服务单。
 * 种子里的键：
 *   "services"     {serviceId, title, coverImage, amount, unit, tip, sort}（app 的 AccessoryModel 里服务用的字段）
 *   "serviceCarts" {accountId, serviceId, count}
 *   "serviceSales" {partsOrderId, accountId, sign, payAmount, cartFee, services[{serviceId, title, amount, unit, count}], createTime}
 * 合计：totalCount = Σ count，totalfee = Σ amount × count，cartCount = 车里的服务种数。
 */
final class ServiceCartApi {

    static void register(Routes r) {
        r.secured("api/r/Service/RGetRmServicesList", ServiceCartApi::list);
        r.secured("api/r/Repairman/RAddRmServicesCarts", ServiceCartApi::update);
        r.secured("api/r/Repairman/RGetRmServiceCarts", ServiceCartApi::cart);
    }

    /** 服务目录，按 sort 排，分页；每项标出是否已在车里，外层带服务车合计 */
    private static Object list(Call c) {
        int current = Math.max(1, c.integer("current", 1));
        int size = c.integer("pageSize", 20);
        if (size <= 0) size = 20;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.state.list("services")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("isInCart", item(c, AccountApi.text(s, "serviceId")) == null ? 0 : 1);
            all.add(s);
        }
        all.sort((a, b) -> MineApi.num(a, "sort").compareTo(MineApi.num(b, "sort")));
        JsonObject page = MineApi.page(all, current, size);
        JsonObject data = totals(c);
        data.add("data", page.get("data"));
        page.add("data", data);
        return page;
    }

    /** 加减数量（count 为 ±n，减到 0 移出）；isDelete 1 直接移出。回新的合计 */
    private static Object update(Call c) {
        String serviceId = c.required("serviceId", "请选择服务");
        if (service(c.state, serviceId) == null) throw Call.fail("服务不存在或已下架");
        JsonObject item = item(c, serviceId);
        String message;
        if (c.integer("isDelete", 0) == 1) {
            if (item == null) throw Call.fail("该服务不在服务车中");
            c.state.list("serviceCarts").remove(item);
            message = "删除成功";
        } else {
            int count = c.integer("count", 0);
            if (count == 0) throw Call.fail("数量不正确");
            int now = (item == null ? 0 : item.get("count").getAsInt()) + count;
            if (item == null && count < 0) throw Call.fail("该服务不在服务车中");
            if (now <= 0) {
                c.state.list("serviceCarts").remove(item);
                message = "已移出服务车";
            } else {
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("accountId", c.accountId());
                    item.addProperty("serviceId", serviceId);
                    c.state.list("serviceCarts").add(item);
                }
                item.addProperty("count", now);
                message = "已加入服务车";
            }
        }
        return Reply.ok(totals(c), message);
    }

    /** 服务车：每项是服务加数量，外层合计 */
    private static Object cart(Call c) {
        JsonObject data = totals(c);
        JsonArray rows = new JsonArray();
        for (JsonObject item : items(c)) {
            JsonObject s = service(c.state, AccountApi.text(item, "serviceId")).deepCopy();
            s.addProperty("count", item.get("count").getAsInt());
            s.addProperty("isInCart", 1);
            rows.add(s);
        }
        data.add("data", rows);
        return data;
    }

    /** 生成服务单收款码时：服务车结成一张服务单（收款码 q 带上单号），服务车清空 */
    static void checkout(Call c, JsonObject q) {
        List<JsonObject> items = items(c);
        if (items.isEmpty()) throw Call.fail("请添加服务");
        JsonArray services = new JsonArray();
        for (JsonObject item : items) {
            JsonObject s = service(c.state, AccountApi.text(item, "serviceId"));
            JsonObject line = new JsonObject();
            line.addProperty("serviceId", AccountApi.text(s, "serviceId"));
            line.addProperty("title", AccountApi.text(s, "title"));
            line.add("amount", s.get("amount"));
            line.addProperty("unit", AccountApi.text(s, "unit"));
            line.addProperty("count", item.get("count").getAsInt());
            services.add(line);
        }
        JsonObject sale = new JsonObject();
        String id = "FW" + State.now().replaceAll("\\D", "") + c.state.randomDigits(4);
        sale.addProperty("partsOrderId", id);
        sale.addProperty("accountId", c.accountId());
        sale.addProperty("sign", AccountApi.text(q, "sign"));
        sale.addProperty("payAmount", AccountApi.text(q, "payAmount"));
        sale.addProperty("cartFee", totals(c).get("totalfee").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
        sale.add("services", services);
        sale.addProperty("createTime", State.now());
        c.state.list("serviceSales").add(sale);
        for (JsonObject item : items) c.state.list("serviceCarts").remove(item);
        q.addProperty("partsOrderId", id);
    }

    /** {totalCount, totalfee, cartCount} */
    private static JsonObject totals(Call c) {
        int count = 0;
        BigDecimal fee = BigDecimal.ZERO;
        List<JsonObject> items = items(c);
        for (JsonObject item : items) {
            int n = item.get("count").getAsInt();
            count += n;
            fee = fee.add(MineApi.num(service(c.state, AccountApi.text(item, "serviceId")), "amount").multiply(BigDecimal.valueOf(n)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", count);
        o.addProperty("totalfee", fee.setScale(2, RoundingMode.HALF_UP));
        o.addProperty("cartCount", items.size());
        return o;
    }

    private static List<JsonObject> items(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.state.list("serviceCarts")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("accountId").getAsInt() == c.accountId()) list.add(item);
        }
        return list;
    }

    private static JsonObject item(Call c, String serviceId) {
        for (JsonObject item : items(c)) {
            if (AccountApi.text(item, "serviceId").equals(serviceId)) return item;
        }
        return null;
    }

    private static JsonObject service(State s, String serviceId) {
        return s.find("services", "serviceId", serviceId);
    }
}

package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修订单（保险理赔的车辆维修，后端替身的一部分，见 Backend.java）：师傅的维修单（分页、按报案号/物主姓名/物主电话搜索）、
 * 详情、状态步骤、维修前后照片、配件目录（类型、品牌、车系、配件参考价）和维修单的配件清单与费用。
 * 种子里的键：
 *   "repairOrders"    app 的 RepairOrderModel 加 repairmanId（接单师傅）、workFee（工时费）、tuoCheFee（拖车费）；
 *                     fittings [{id, partId, fname, fnum, fprice, ckprice}]；fee 不存，每次由配件和这两项费用算出：
 *                     goodsFee = Σ fnum × fprice，totalFee = goodsFee + workFee + tuoCheFee。
 *                     状态：2 已分配 3 维修中 4 维修完成 5 已完结 6 已取消，师傅只能 2→3→4；
 *                     列表的 orderStatusType：1 进行中（2/3），2 已完成（4/5），3 已取消（6）。
 *                     照片 xcpics（现场）、wxqpics（维修前，typeid 2）、wxhpics（维修后，typeid 3）都以 "|" 分隔。
 *   "repairCatalogue" {types [{id, name}], brands [{id, brandName}], series [{id, brandId, seriesName,
 *                     seriesPriceMin, seriesPriceMax}], parts [{id, seriesId, typeId, name, minPrice, maxPrice}]}
 * 只有 2、3 两个状态能改照片和配件。
 */
final class RepairApi {
    static final String KEY = "repairOrders";
    static final int PAGE_SIZE = 20;

    static void register(Routes r) {
        r.secured("api/r/Order/RGetBxRmOrders", RepairApi::list);
        r.secured("api/r/Order/RGetBxRmOrderByOrderId", c -> out(own(c)));
        r.secured("api/r/Order/RUpdatermBxOrderStatus", RepairApi::updateStatus);
        r.secured("api/r/Order/RRmBxOrderPicsAdd", RepairApi::savePics);
        r.secured("kxApi/v1/Motor/GetMotorTypes", c -> catalogue(c, "types"));
        r.secured("kxApi/v1/Motor/GetBrands", c -> catalogue(c, "brands"));
        r.secured("kxApi/v1/Motor/GetSeries", RepairApi::series);
        r.secured("kxApi/v1/Motor/GetParts", RepairApi::parts);
        r.secured("kxApi/v1/BxOrder/AddParts", RepairApi::addPart);
        r.secured("kxApi/v1/BxOrder/RemoveParts", RepairApi::removePart);
    }

    /** 本师傅某一类的维修单，新的在前，分页：{current, page(总页数), total, data} */
    private static Object list(Call c) {
        int type = c.integer("orderStatusType", 1);
        if (type < 1 || type > 3) throw Call.fail("订单类型不正确");
        int current = Math.max(1, c.integer("current", 1));
        int size = c.integer("pageSize", PAGE_SIZE);
        if (size <= 0) size = PAGE_SIZE;
        String keyword = c.str("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : c.state.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            if (!mine(c, o) || tab(o.get("status").getAsInt()) != type) continue;
            if (!keyword.isEmpty() && !AccountApi.text(o, "bacode").contains(keyword) && !AccountApi.text(o, "wzname").contains(keyword)
                    && !AccountApi.text(o, "wzphone").contains(keyword)) continue;
            // 列表只给概要，配件和费用看详情
            JsonObject row = o.deepCopy();
            row.remove("fittings");
            row.remove("workFee");
            row.remove("tuoCheFee");
            row.remove("repairmanId");
            hits.add(row);
        }
        hits.sort((a, b) -> AccountApi.text(b, "createtime").compareTo(AccountApi.text(a, "createtime")));
        return MineApi.page(hits, current, size);
    }

    static int tab(int status) {
        switch (status) {
            case 2: case 3: return 1;
            case 4: case 5: return 2;
            case 6: return 3;
            default: return 0;
        }
    }

    static String statusText(int status) {
        switch (status) {
            case 2: return "已分配";
            case 3: return "维修中";
            case 4: return "维修完成";
            case 5: return "已完结";
            case 6: return "已取消";
            default: return "未知状态";
        }
    }

    /** 开始维修 2→3，维修完成 3→4 */
    private static Object updateStatus(Call c) {
        JsonObject o = own(c);
        int from = o.get("status").getAsInt();
        int to = c.integer("updateStatus", 0);
        if ((from != 2 || to != 3) && (from != 3 || to != 4)) {
            throw Call.fail("订单当前为“" + statusText(from) + "”，不能改为“" + statusText(to) + "”");
        }
        o.addProperty("status", to);
        o.addProperty("orderStatusText", statusText(to));
        return Reply.ok(null, to == 3 ? "已开始维修" : "维修已完成");
    }

    /** 保存维修前（typeid 2）或维修后（typeid 3）的全部照片，以 "|" 分隔，整体替换 */
    private static Object savePics(Call c) {
        JsonObject o = editable(c, own(c));
        int typeId = c.integer("typeid", 0);
        if (typeId != 2 && typeId != 3) throw Call.fail("照片类型不正确");
        String pics = c.str("pics");
        if (pics.isEmpty()) throw Call.fail("请添加图片");
        List<String> known = new ArrayList<>();
        for (String field : new String[]{"xcpics", "wxqpics", "wxhpics"}) {
            for (String p : AccountApi.text(o, field).split("\\|")) if (!p.isEmpty()) known.add(p);
        }
        for (String p : pics.split("\\|")) {
            if (p.isEmpty() || (!known.contains(p) && !OssApi.uploaded(c.state, p))) throw Call.fail("图片未上传成功，请重新上传");
        }
        o.addProperty(typeId == 2 ? "wxqpics" : "wxhpics", pics);
        return Reply.ok(null, "保存成功");
    }

    private static Object catalogue(Call c, String key) {
        JsonElement e = c.state.data.getAsJsonObject("repairCatalogue").get(key);
        return e == null ? new JsonArray() : e;
    }

    /** 品牌下的车系 */
    private static Object series(Call c) {
        String brandId = c.required("brand_id", "请先选择品牌");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state.data.getAsJsonObject("repairCatalogue").getAsJsonArray("series")) {
            if (AccountApi.text(e.getAsJsonObject(), "brandId").equals(brandId)) list.add(e);
        }
        return list;
    }

    /** 车系下某一类型的配件（类型为空或 "0" 时全部类型） */
    private static Object parts(Call c) {
        String seriesId = c.required("serie_id", "请先选择车系");
        String typeId = c.str("type_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.state.data.getAsJsonObject("repairCatalogue").getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject();
            if (!AccountApi.text(p, "seriesId").equals(seriesId)) continue;
            if (!typeId.isEmpty() && !typeId.equals("0") && !AccountApi.text(p, "typeId").equals(typeId)) continue;
            list.add(p);
        }
        return list;
    }

    /** 往维修单加一种配件：价格是师傅填的维修价，数量至少 1；配件要属于所选车系和品牌 */
    private static Object addPart(Call c) {
        JsonObject o = editable(c, own(c));
        JsonObject part = null;
        for (JsonElement e : c.state.data.getAsJsonObject("repairCatalogue").getAsJsonArray("parts")) {
            if (AccountApi.text(e.getAsJsonObject(), "id").equals(c.str("partId"))) part = e.getAsJsonObject();
        }
        if (part == null || !AccountApi.text(part, "seriesId").equals(c.str("seriesId"))) throw Call.fail("配件不存在");
        JsonObject series = null;
        for (JsonElement e : c.state.data.getAsJsonObject("repairCatalogue").getAsJsonArray("series")) {
            if (AccountApi.text(e.getAsJsonObject(), "id").equals(c.str("seriesId"))) series = e.getAsJsonObject();
        }
        if (series == null || !AccountApi.text(series, "brandId").equals(c.str("brandId"))) throw Call.fail("车系与品牌不符");
        BigDecimal price = c.money("price");
        if (price == null || price.signum() <= 0) throw Call.fail("维修价须大于0");
        int num = c.integer("num", 0);
        if (num < 1) throw Call.fail("配件数量至少为1");
        JsonArray fittings = fittings(o);
        int next = 1;
        for (JsonElement e : fittings) {
            String id = AccountApi.text(e.getAsJsonObject(), "id");
            try {
                next = Math.max(next, Integer.parseInt(id.replaceAll("\\D", "")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", "F" + next);
        f.addProperty("partId", AccountApi.text(part, "id"));
        f.addProperty("fname", AccountApi.text(part, "name"));
        f.addProperty("fnum", num);
        f.addProperty("fprice", MineApi.money(price));
        f.addProperty("ckprice", AccountApi.text(part, "minPrice") + "-" + AccountApi.text(part, "maxPrice"));
        fittings.add(f);
        return Reply.ok(fee(o), "添加成功");
    }

    /** 删掉一条配件，回新的费用 */
    private static Object removePart(Call c) {
        String id = c.required("fittingsId", "缺少配件");
        for (JsonElement e : c.state.list(KEY)) {
            JsonObject o = e.getAsJsonObject();
            if (!mine(c, o)) continue;
            JsonArray fittings = fittings(o);
            for (int i = 0; i < fittings.size(); i++) {
                if (AccountApi.text(fittings.get(i).getAsJsonObject(), "id").equals(id)) {
                    editable(c, o);
                    fittings.remove(i);
                    return Reply.ok(fee(o), "删除成功");
                }
            }
        }
        throw Call.fail("配件不存在");
    }

    /** 费用：配件费 Σ 数量×单价，加工时费和拖车费 */
    static JsonObject fee(JsonObject o) {
        BigDecimal goods = BigDecimal.ZERO;
        for (JsonElement e : fittings(o)) {
            JsonObject f = e.getAsJsonObject();
            goods = goods.add(MineApi.num(f, "fprice").multiply(MineApi.num(f, "fnum")));
        }
        BigDecimal work = MineApi.num(o, "workFee");
        BigDecimal tuoChe = MineApi.num(o, "tuoCheFee");
        JsonObject fee = new JsonObject();
        fee.addProperty("totalFee", MineApi.money(goods.add(work).add(tuoChe)));
        fee.addProperty("goodsFee", MineApi.money(goods));
        fee.addProperty("workFee", MineApi.money(work));
        fee.addProperty("tuoCheFee", MineApi.money(tuoChe));
        return fee;
    }

    private static JsonObject out(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("repairmanId");
        d.add("fittings", fittings(o).deepCopy());
        d.add("fee", fee(o));
        return d;
    }

    static JsonArray fittings(JsonObject o) {
        if (!o.has("fittings") || !o.get("fittings").isJsonArray()) o.add("fittings", new JsonArray());
        return o.getAsJsonArray("fittings");
    }

    /** 本师傅的这张单，别人的或不存在都答“订单不存在” */
    private static JsonObject own(Call c) {
        JsonObject o = c.state.find(KEY, "orderid", c.required("orderId", "缺少订单号"));
        if (o == null || !mine(c, o)) throw Call.fail("订单不存在");
        return o;
    }

    private static JsonObject editable(Call c, JsonObject o) {
        int status = o.get("status").getAsInt();
        if (status != 2 && status != 3) throw Call.fail("订单" + statusText(status) + "，不能再修改");
        return o;
    }

    private static boolean mine(Call c, JsonObject o) {
        return AccountApi.text(o, "repairmanId").equals(AccountApi.text(c.account(), "repairmanId"));
    }
}

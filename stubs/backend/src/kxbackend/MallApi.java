package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 配件商城（后端替身的一部分，见 Backend.java）：分类、商品（按 group_id 成组，每个商品的 sku_json 是规格组
 * [{name, skus:[{label, price}]}]，价格 = 商品价 + 每组所选规格的加价）、购物车、收货地址、订单和支付。
 * 种子里的键：
 *   "mallCategories" {id(文本), category_name}
 *   "mallGoods"      {id, group_id, group_name, group_value, category_id, title, description, price, market_price,
 *                     stock, sale_num, image, banners, content(逗号分隔的图片), unit_name, sku_json}
 *   "mallCarts"      {id, accountId, goods_id, num, sku_label}（sku_label 为 [{price,name,label}] 的 JSON 文本或 ""）
 *   "mallAddresses"  {id, accountId, name, contact, province_name, city_name, county_name, detail_Info, is_default(1 默认/2)}
 *   "mallOrders"     {id, accountId, order_no, status(1 待支付 2 已支付待收货 3 已完成 4 已取消), pay_type(0 未付 1 支付宝
 *                     2 微信 3 钱包), create_time, pay_time, order_total_price, express_fee, discount_amount, pay_price,
 *                     count, order_remark, address{...快照, status 2 已发货 3 已收货, express_company, express_no},
 *                     goods[{goods_id, title, image, num, price, unit_price, sku_label, unit_name}]}
 * 下单时余额够付就直接从余额扣（app 在余额够时只许余额支付，且不再发支付请求）；不够时订单待支付，
 * 再走 kxApi/MallPay/MallAppPay 取支付宝/微信的支付参数，或以 pay_type 3 用余额付（余额不足时拒绝）。
 * 余额付的每一笔记进 MineApi 的 "amountFlows"（钱包明细）。
 */
final class MallApi {
    /** 订单列表每页条数 */
    static final int ORDER_PAGE = 10;

    static void register(Routes r) {
        r.secured("mallApi/Category/GetList", c -> c.state.list("mallCategories"));
        r.secured("mallApi/Goods/GetList", MallApi::goodsList);
        r.secured("mallApi/Goods/GetGoodsByGroupId", MallApi::goodsGroup);

        r.secured("mallApi/Cart/Count", c -> cartNum(c));
        r.secured("mallApi/Cart/GetCart", MallApi::cart);
        r.secured("mallApi/Cart/AddCart", MallApi::addCart);
        r.secured("mallApi/Cart/Edit", MallApi::editCart);

        r.secured("mallApi/Address/GetList", MallApi::addressList);
        r.secured("mallApi/Address/GetDetail", MallApi::addressDetail);
        r.secured("mallApi/Address/SetDefault", MallApi::setDefault);
        r.secured("mallApi/Address/Add", MallApi::addAddress);
        r.secured("mallApi/Address/Remove", MallApi::removeAddress);

        r.secured("mallApi/Order/CreateOrder", MallApi::createOrder);
        r.secured("mallApi/Order/GetList", MallApi::orderList);
        r.secured("mallApi/Order/GetDetail", c -> order(c));
        r.secured("mallApi/Order/cancel", MallApi::cancel);
        r.secured("kxApi/MallPay/MallAppPay", MallApi::pay);
    }

    // ---------------------------------------------------------------- 商品

    /** 按分类（"0"/空为全部）和关键字筛选，每组只出第一个商品；带 current/limit 时分页 */
    private static Object goodsList(Call c) {
        String category = c.str("category_id");
        String keyword = c.str("keyword");
        List<Integer> groups = new ArrayList<>();
        JsonArray all = new JsonArray();
        for (JsonElement e : sorted(c.state.list("mallGoods"), "id", false)) {
            JsonObject g = e.getAsJsonObject();
            int group = g.get("group_id").getAsInt();
            if (groups.contains(group)) continue;
            if (!category.isEmpty() && !category.equals("0") && !category.equals(AccountApi.text(g, "category_id"))) continue;
            if (!keyword.isEmpty() && !AccountApi.text(g, "title").contains(keyword)
                    && !AccountApi.text(g, "group_value").contains(keyword)) continue;
            groups.add(group);
            all.add(g);
        }
        if (c.get("limit") == null) return all;
        int limit = Math.max(1, c.integer("limit", 20));
        int from = (Math.max(1, c.integer("current", 1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) page.add(all.get(i));
        return page;
    }

    /** 与这个商品同组的全部商品（详情页的可选款式） */
    private static Object goodsGroup(Call c) {
        JsonObject g = goods(c.state, c.integer("id", 0));
        JsonArray list = new JsonArray();
        for (JsonElement e : sorted(c.state.list("mallGoods"), "id", false)) {
            if (e.getAsJsonObject().get("group_id").equals(g.get("group_id"))) list.add(e);
        }
        return list;
    }

    static JsonObject goods(State s, int id) {
        JsonObject g = s.byId("mallGoods", id);
        if (g == null) throw Call.fail("商品不存在或已下架");
        return g;
    }

    /**
     * 把 app 发来的规格 [{name,label,...}] 对上商品的 sku_json：每个规格组恰好选一个、且是有的选项，
     * 返回按 sku_json 顺序、价格取自 sku_json 的规格列表；没有规格的商品返回空列表
     */
    static JsonArray matchSku(JsonObject goods, String skuLabel) {
        JsonArray groups = skuGroups(goods);
        JsonArray picked = new JsonArray();
        if (!skuLabel.isEmpty()) {
            try {
                picked = JsonParser.parseString(skuLabel).getAsJsonArray();
            } catch (RuntimeException e) {
                throw Call.fail("商品规格格式不正确");
            }
        }
        if (picked.size() != groups.size()) throw Call.fail("请选择商品规格");
        JsonArray result = new JsonArray();
        for (JsonElement ge : groups) {
            JsonObject group = ge.getAsJsonObject();
            String name = AccountApi.text(group, "name");
            JsonObject choice = null;
            for (JsonElement pe : picked) {
                if (name.equals(AccountApi.text(pe.getAsJsonObject(), "name"))) choice = pe.getAsJsonObject();
            }
            if (choice == null) throw Call.fail("请选择" + name);
            JsonObject option = null;
            for (JsonElement oe : group.getAsJsonArray("skus")) {
                if (AccountApi.text(oe.getAsJsonObject(), "label").equals(AccountApi.text(choice, "label"))) {
                    option = oe.getAsJsonObject();
                }
            }
            if (option == null) throw Call.fail(name + "没有" + AccountApi.text(choice, "label") + "可选");
            JsonObject sku = new JsonObject();
            sku.add("price", money(MineApi.num(option, "price")));
            sku.addProperty("name", name);
            sku.addProperty("label", AccountApi.text(option, "label"));
            result.add(sku);
        }
        return result;
    }

    private static JsonArray skuGroups(JsonObject goods) {
        String json = AccountApi.text(goods, "sku_json");
        return json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    /** 商品单价加所选规格的加价 */
    static BigDecimal unitPrice(JsonObject goods, JsonArray skus) {
        BigDecimal p = MineApi.num(goods, "price");
        for (JsonElement e : skus) p = p.add(MineApi.num(e.getAsJsonObject(), "price"));
        return p.setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- 购物车

    private static List<JsonObject> cartLines(Call c) {
        List<JsonObject> lines = new ArrayList<>();
        int me = c.account().get("id").getAsInt();
        for (JsonElement e : sorted(c.state.list("mallCarts"), "id", false)) {
            if (e.getAsJsonObject().get("accountId").getAsInt() == me) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    /** 购物车里的件数 */
    private static int cartNum(Call c) {
        int n = 0;
        for (JsonObject line : cartLines(c)) n += line.get("num").getAsInt();
        return n;
    }

    /** 购物车：每行带商品的图、名、含规格的单价；合计件数、种类和总价 */
    private static Object cart(Call c) {
        JsonArray list = new JsonArray();
        int num = 0;
        BigDecimal total = BigDecimal.ZERO, market = BigDecimal.ZERO;
        for (JsonObject line : cartLines(c)) {
            JsonObject g = c.state.byId("mallGoods", line.get("goods_id").getAsInt());
            if (g == null) continue;
            JsonObject row = cartRow(line, g);
            int n = line.get("num").getAsInt();
            num += n;
            total = total.add(MineApi.num(row, "price").multiply(BigDecimal.valueOf(n)));
            market = market.add(MineApi.num(g, "market_price").multiply(BigDecimal.valueOf(n)));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("num", num);
        result.addProperty("count", list.size());
        result.add("total_market_price", money(market));
        result.add("total_price", money(total));
        result.add("list", list);
        return result;
    }

    private static JsonObject cartRow(JsonObject line, JsonObject g) {
        String label = AccountApi.text(line, "sku_label");
        BigDecimal unit = unitPrice(g, label.isEmpty() ? new JsonArray() : JsonParser.parseString(label).getAsJsonArray());
        JsonObject row = new JsonObject();
        row.add("id", line.get("id"));
        row.add("goods_id", line.get("goods_id"));
        row.add("group_id", g.get("group_id"));
        row.addProperty("title", AccountApi.text(g, "title"));
        row.addProperty("image", AccountApi.text(g, "image"));
        row.addProperty("unit_name", AccountApi.text(g, "unit_name"));
        row.add("num", line.get("num"));
        row.add("price", money(unit));
        row.add("unit_price", money(unit));
        row.add("market_price", g.get("market_price"));
        row.addProperty("sku_label", label);
        return row;
    }

    /** 购物车里同一商品、同一规格的那一行 */
    private static JsonObject findLine(Call c, int goodsId, String skuLabel, int exceptId) {
        for (JsonObject line : cartLines(c)) {
            if (line.get("goods_id").getAsInt() == goodsId && line.get("id").getAsInt() != exceptId
                    && skuLabel.equals(AccountApi.text(line, "sku_label"))) return line;
        }
        return null;
    }

    /** 加入购物车：increment 为 1 时 num 是增量（可为负），为 0 时是件数；件数到 0 删掉这一行。回购物车件数 */
    private static Object addCart(Call c) {
        JsonObject g = goods(c.state, c.integer("goods_id", 0));
        String label = skuText(matchSku(g, c.str("sku_label")));
        int num = c.integer("num", 1);
        boolean increment = c.integer("increment", 0) == 1;
        JsonObject line = findLine(c, g.get("id").getAsInt(), label, -1);
        int now = line == null ? 0 : line.get("num").getAsInt();
        int wanted = increment ? now + num : num;
        if (line == null && wanted <= 0) {
            if (increment) throw Call.fail("购买数量不正确");
            throw Call.fail("购物车里没有这件商品");
        }
        setLine(c, line, g, label, wanted);
        return Reply.ok(cartNum(c), wanted <= 0 ? "删除成功" : "已加入购物车");
    }

    /** 改购物车的一行（换款式/规格、改件数）；换成购物车里已有的规格时并到那一行 */
    private static Object editCart(Call c) {
        int id = c.integer("id", 0);
        JsonObject line = null;
        for (JsonObject l : cartLines(c)) {
            if (l.get("id").getAsInt() == id) line = l;
        }
        if (line == null) throw Call.fail("购物车里没有这件商品");
        JsonObject g = goods(c.state, c.integer("goods_id", 0));
        String label = skuText(matchSku(g, c.str("sku_label")));
        int num = c.integer("num", 1);
        if (num < 1) throw Call.fail("购买数量不正确");
        JsonObject same = findLine(c, g.get("id").getAsInt(), label, id);
        if (same != null) {
            int merged = same.get("num").getAsInt() + num;
            checkStock(g, merged);
            removeLine(c.state, line);
            same.addProperty("num", merged);
        } else {
            checkStock(g, num);
            line.addProperty("goods_id", g.get("id").getAsInt());
            line.addProperty("sku_label", label);
            line.addProperty("num", num);
        }
        return Reply.ok(cartNum(c), "修改成功");
    }

    private static void setLine(Call c, JsonObject line, JsonObject g, String label, int num) {
        if (num <= 0) {
            removeLine(c.state, line);
            return;
        }
        checkStock(g, num);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", c.state.nextId("mallCarts"));
            line.add("accountId", c.account().get("id"));
            line.add("goods_id", g.get("id"));
            line.addProperty("sku_label", label);
            c.state.list("mallCarts").add(line);
        }
        line.addProperty("num", num);
    }

    private static void checkStock(JsonObject g, int num) {
        int stock = g.get("stock").getAsInt();
        if (num > stock) throw Call.fail("库存不足，仅剩" + stock + AccountApi.text(g, "unit_name"));
    }

    private static void removeLine(State s, JsonObject line) {
        for (Iterator<JsonElement> it = s.list("mallCarts").iterator(); it.hasNext(); ) {
            if (it.next() == line) it.remove();
        }
    }

    private static String skuText(JsonArray skus) {
        return skus.size() == 0 ? "" : skus.toString();
    }

    // ---------------------------------------------------------------- 收货地址

    private static List<JsonObject> addresses(Call c) {
        List<JsonObject> list = new ArrayList<>();
        int me = c.account().get("id").getAsInt();
        for (JsonElement e : sorted(c.state.list("mallAddresses"), "id", true)) {
            if (e.getAsJsonObject().get("accountId").getAsInt() == me) list.add(e.getAsJsonObject());
        }
        // 默认地址排在最前
        list.sort(Comparator.comparingInt(a -> a.get("is_default").getAsInt() == 1 ? 0 : 1));
        return list;
    }

    private static JsonObject address(Call c, int id) {
        for (JsonObject a : addresses(c)) {
            if (a.get("id").getAsInt() == id) return a;
        }
        return null;
    }

    /** 给 app 的地址（AddressModel 的字段名），每个字段只用一个名字 */
    private static JsonObject addressOut(JsonObject a) {
        JsonObject o = AccountApi.pick(a, new String[]{"id", "name", "contact", "province_name", "city_name",
                "county_name", "detail_Info", "is_default"});
        o.addProperty("full_address", AccountApi.text(a, "province_name") + AccountApi.text(a, "city_name")
                + AccountApi.text(a, "county_name") + AccountApi.text(a, "detail_Info"));
        return o;
    }

    private static Object addressList(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : addresses(c)) all.add(addressOut(a));
        return MineApi.page(all, Math.max(1, c.integer("page", 1)), Math.max(1, c.integer("limit", 20)));
    }

    /** id 为 0 时是默认地址，没有默认地址时 data 为 null */
    private static Object addressDetail(Call c) {
        int id = c.integer("id", 0);
        if (id == 0) {
            for (JsonObject a : addresses(c)) {
                if (a.get("is_default").getAsInt() == 1) return addressOut(a);
            }
            return null;
        }
        JsonObject a = address(c, id);
        if (a == null) throw Call.fail("地址不存在");
        return addressOut(a);
    }

    private static Object setDefault(Call c) {
        JsonObject a = address(c, c.integer("id", 0));
        if (a == null) throw Call.fail("地址不存在");
        makeDefault(c, a);
        return Reply.ok(addressOut(a), "设置成功");
    }

    private static void makeDefault(Call c, JsonObject a) {
        for (JsonObject other : addresses(c)) other.addProperty("is_default", other == a ? 1 : 2);
    }

    private static Object addAddress(Call c) {
        String name = c.required("name", "请填写姓名");
        String phone = c.required("contact", "请填写手机号");
        if (!AccountApi.PHONE.matcher(phone).matches()) throw Call.fail("手机号格式不正确");
        String province = c.required("province_name", "请选择地区");
        String city = c.required("city_name", "请选择地区");
        String county = c.required("county_name", "请选择地区");
        String detail = c.required("detail_Info", "请填写详细地址");
        JsonObject a = new JsonObject();
        a.addProperty("id", c.state.nextId("mallAddresses"));
        a.add("accountId", c.account().get("id"));
        a.addProperty("name", name);
        a.addProperty("contact", phone);
        a.addProperty("province_name", province);
        a.addProperty("city_name", city);
        a.addProperty("county_name", county);
        a.addProperty("detail_Info", detail);
        boolean hasDefault = false;
        for (JsonObject other : addresses(c)) hasDefault |= other.get("is_default").getAsInt() == 1;
        a.addProperty("is_default", 2);
        c.state.list("mallAddresses").add(a);
        // 勾了默认，或还没有默认地址时，这个就是默认地址
        if (c.integer("is_default", 2) == 1 || !hasDefault) makeDefault(c, a);
        return Reply.ok(addressOut(a), "添加成功");
    }

    private static Object removeAddress(Call c) {
        JsonObject a = address(c, c.integer("id", 0));
        if (a == null) throw Call.fail("地址不存在");
        for (Iterator<JsonElement> it = c.state.list("mallAddresses").iterator(); it.hasNext(); ) {
            if (it.next() == a) it.remove();
        }
        // 删了默认地址，最新的一个接着做默认
        List<JsonObject> rest = addresses(c);
        if (a.get("is_default").getAsInt() == 1 && !rest.isEmpty()) {
            rest.sort(Comparator.comparingInt(x -> -x.get("id").getAsInt()));
            makeDefault(c, rest.get(0));
        }
        return Reply.ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- 订单

    /** 用购物车下单：地址快照、商品快照、合计；余额够付时直接从余额付 */
    private static Object createOrder(Call c) {
        List<JsonObject> lines = cartLines(c);
        if (lines.isEmpty()) throw Call.fail("购物车是空的，请先添加配件");
        JsonObject a = address(c, c.integer("address_id", 0));
        if (a == null) throw Call.fail("请选择收货地址");

        JsonArray goods = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject line : lines) {
            JsonObject g = goods(c.state, line.get("goods_id").getAsInt());
            int n = line.get("num").getAsInt();
            if (n > g.get("stock").getAsInt()) {
                throw Call.fail(AccountApi.text(g, "title") + "库存不足，仅剩" + g.get("stock").getAsInt() + AccountApi.text(g, "unit_name"));
            }
            JsonObject row = cartRow(line, g);
            row.remove("id");
            row.remove("market_price");
            goods.add(row);
            total = total.add(MineApi.num(row, "price").multiply(BigDecimal.valueOf(n)));
            count += n;
        }
        for (JsonObject line : lines) {
            JsonObject g = goods(c.state, line.get("goods_id").getAsInt());
            int n = line.get("num").getAsInt();
            g.addProperty("stock", g.get("stock").getAsInt() - n);
            g.addProperty("sale_num", String.valueOf(Integer.parseInt(AccountApi.text(g, "sale_num").isEmpty() ? "0" : AccountApi.text(g, "sale_num")) + n));
            removeLine(c.state, line);
        }

        int id = c.state.nextId("mallOrders");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("accountId", c.account().get("id"));
        o.addProperty("order_no", "KX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        o.addProperty("status", 1);
        o.addProperty("pay_type", 0);
        o.addProperty("create_time", isoNow());
        o.addProperty("pay_time", "");
        o.add("order_total_price", money(total));
        o.add("express_fee", money(BigDecimal.ZERO));
        o.add("discount_amount", money(BigDecimal.ZERO));
        o.add("pay_price", money(total));
        o.addProperty("count", count);
        o.addProperty("order_remark", c.str("remark"));
        JsonObject addr = addressOut(a);
        addr.addProperty("status", 1);
        o.add("address", addr);
        o.add("goods", goods);
        c.state.list("mallOrders").add(o);

        if (balance(c.account()).compareTo(total) >= 0) payByBalance(c, o);
        return Reply.ok(o.get("order_no").getAsString(), o.get("status").getAsInt() == 2 ? "下单成功，已用余额支付" : "下单成功");
    }

    /** 按状态、以 id 为游标倒序翻页：id 为 0 是第一页，之后传上一页的 lastId */
    private static Object orderList(Call c) {
        int status = c.integer("status", 0);
        int cursor = c.integer("id", 0);
        int me = c.account().get("id").getAsInt();
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : sorted(c.state.list("mallOrders"), "id", true)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("accountId").getAsInt() != me) continue;
            if (status != 0 && o.get("status").getAsInt() != status) continue;
            if (cursor > 0 && o.get("id").getAsInt() >= cursor) continue;
            matched.add(o);
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < matched.size() && i < ORDER_PAGE; i++) data.add(orderOut(matched.get(i)));
        JsonObject result = new JsonObject();
        result.addProperty("preId", cursor);
        result.addProperty("lastId", data.size() == 0 ? 0 : data.get(data.size() - 1).getAsJsonObject().get("id").getAsInt());
        result.addProperty("more", matched.size() > ORDER_PAGE);
        result.add("data", data);
        return result;
    }

    private static JsonObject orderOut(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("accountId");
        return out;
    }

    private static JsonObject findOrder(Call c) {
        String no = c.required("order_no", "缺少订单号");
        JsonObject o = c.state.find("mallOrders", "order_no", no);
        if (o == null || o.get("accountId").getAsInt() != c.account().get("id").getAsInt()) throw Call.fail("订单不存在");
        return o;
    }

    private static Object order(Call c) {
        return orderOut(findOrder(c));
    }

    /** 取消待支付的订单，库存退回 */
    private static Object cancel(Call c) {
        JsonObject o = findOrder(c);
        if (o.get("status").getAsInt() != 1) throw Call.fail("只有待支付的订单可以取消");
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = c.state.byId("mallGoods", row.get("goods_id").getAsInt());
            if (g != null) g.addProperty("stock", g.get("stock").getAsInt() + row.get("num").getAsInt());
        }
        o.addProperty("status", 4);
        o.addProperty("update_time", isoNow());
        return Reply.ok(null, "订单已取消");
    }

    /**
     * 待支付订单的支付：1 支付宝回订单串，2 微信回调起支付的参数（都要等支付渠道通知才算付了，这里没有渠道，
     * 订单就一直待支付）；3 用余额付，余额不足时拒绝
     */
    private static Object pay(Call c) {
        JsonObject o = findOrder(c);
        if (o.get("status").getAsInt() != 1) throw Call.fail(o.get("status").getAsInt() == 4 ? "订单已取消" : "订单已支付");
        BigDecimal price = MineApi.num(o, "pay_price").setScale(2, RoundingMode.HALF_UP);
        String no = o.get("order_no").getAsString();
        switch (c.integer("pay_type", 0)) {
            case 1:
                return c.state.alipayOrder(no, price.toPlainString(), "配件订单");
            case 2:
                return c.state.wxPayParams();
            case 3:
                if (balance(c.account()).compareTo(price) < 0) {
                    throw Call.fail("余额不足，当前余额￥" + balance(c.account()).toPlainString() + "，需支付￥" + price.toPlainString());
                }
                payByBalance(c, o);
                return Reply.ok(null, "支付成功");
            default:
                throw Call.fail("请选择支付方式");
        }
    }

    static BigDecimal balance(JsonObject account) {
        String s = AccountApi.text(account, "amount");
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    /** 从余额扣款并记一笔钱包支出，订单变为已支付待发货 */
    private static void payByBalance(Call c, JsonObject o) {
        BigDecimal old = balance(c.account());
        BigDecimal left = old.subtract(MineApi.num(o, "pay_price")).setScale(2, RoundingMode.HALF_UP);
        c.account().addProperty("amount", left.toPlainString());
        MineApi.addFlow(c.state, c.accountId(), 1, MineApi.num(o, "pay_price"), 2, "配件商城购物", "", MineApi.money(old), left.toPlainString());
        o.addProperty("status", 2);
        o.addProperty("pay_type", 3);
        o.add("wallet_amount", o.get("pay_price"));
        o.addProperty("pay_time", isoNow());
    }

    // ---------------------------------------------------------------- 工具

    private static String isoNow() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static JsonElement money(BigDecimal v) {
        return new com.google.gson.JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP));
    }

    private static List<JsonElement> sorted(JsonArray list, String key, boolean desc) {
        List<JsonElement> l = new ArrayList<>();
        list.forEach(l::add);
        Comparator<JsonElement> cmp = Comparator.comparingInt(e -> e.getAsJsonObject().get(key).getAsInt());
        l.sort(desc ? cmp.reversed() : cmp);
        return l;
    }
}

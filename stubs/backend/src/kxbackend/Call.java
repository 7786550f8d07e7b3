package kxbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.math.BigDecimal;
import java.util.Map;

/**
 * 一次请求（后端替身的一部分，见 Backend.java）：路径、参数、JSON 请求体、登录的账号和共享状态。
 * 参数名不分大小写，先找请求体再找查询串（app 里 "SentType"、"Id" 这样的写法都能取到）。
 */
public final class Call {
    public final State state;
    public final String method;
    /** 不带开头斜杠、已解码的路径 */
    public final String path;
    public final Headers headers;
    /** 原始请求体 */
    public final byte[] raw;
    /** JSON 请求体；空体或不是 JSON 对象时为空对象 */
    public final JsonObject body;
    final Map<String, String> query;
    final JsonObject account;

    Call(State state, String method, String path, Headers headers, byte[] raw, JsonObject body,
         Map<String, String> query, JsonObject account) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.raw = raw;
        this.body = body;
        this.query = query;
        this.account = account;
    }

    /** 当前登录的账号（state 的 "accounts" 里的那一项）；需要登录的路径上不为空 */
    public JsonObject account() {
        return account;
    }

    /** 当前登录账号的 id */
    public int accountId() {
        return account.get("id").getAsInt();
    }

    /** 参数原值，找不到为 null */
    public JsonElement get(String name) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return new com.google.gson.JsonPrimitive(e.getValue());
        }
        return null;
    }

    /** 文本参数，去掉首尾空白；没有时为 "" */
    public String str(String name) {
        JsonElement e = get(name);
        if (e == null) return "";
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    public int integer(String name, int def) {
        String s = str(name);
        if (s.isEmpty()) return def;
        try {
            return new BigDecimal(s).intValue();
        } catch (NumberFormatException ex) {
            throw fail("参数" + name + "格式不正确");
        }
    }

    /** 金额参数，没有时为 null */
    public BigDecimal money(String name) {
        String s = str(name);
        if (s.isEmpty()) return null;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException ex) {
            throw fail("金额格式不正确");
        }
    }

    /** 必填文本参数，空时以 message 报错 */
    public String required(String name, String message) {
        String s = str(name);
        if (s.isEmpty()) throw fail(message);
        return s;
    }

    public static ApiError fail(String message) {
        return new ApiError(1, message);
    }
}

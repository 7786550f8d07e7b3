package kxbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存里的全部数据（后端替身的一部分，见 Backend.java）。
 * data 是 seed.json 的一份新拷贝，每个业务区在自己的顶层键下读写（"accounts"、"news"，以后 "orders"…）；
 * 另外是登录 token、短信、上传的文件这些运行时的表。每次 Backend.start 都从种子重来。
 * Backend 处理请求时锁住本对象；测试从别的线程读写时也应 synchronized (state)。
 */
public final class State {
    public final JsonObject data;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    /** 种子旁的 files/ 所在目录；为 null 时从类路径取 */
    private final Path filesDir;

    /** token → 账号 id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** 手机号 → 最近一次发出的短信验证码 */
    final Map<String, String> smsCodes = new HashMap<>();
    /** 短信网关替身发出的短信：{手机号, 内容} */
    final List<String[]> smsOutbox = new ArrayList<>();
    /** 图形验证码的密钥：同一个 sign 在这次运行里总是同一个码 */
    final byte[] captchaKey = new byte[16];
    /** OSS 替身存的对象："bucket/key" → 文件 */
    final Map<String, StoredFile> files = new HashMap<>();

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    State(JsonObject data, String baseUrl, Path filesDir) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.filesDir = filesDir;
        random.nextBytes(captchaKey);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** 顶层键下的列表，没有时建一个空的 */
    public JsonArray list(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** 列表里 field 等于 value 的第一项（按文本比较），没有为 null */
    public JsonObject find(String key, String field, Object value) {
        String v = String.valueOf(value);
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(v)) return o;
        }
        return null;
    }

    public JsonObject byId(String key, int id) {
        return find(key, "id", id);
    }

    /** 列表里最大的 id 加 1 */
    public int nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    /** 发一个登录 token */
    public String issueToken(JsonObject account) {
        String token = randomHex(24);
        tokens.put(token, account.get("id").getAsInt());
        return token;
    }

    /** token 对应的账号；未知或账号已不在时为 null */
    public JsonObject accountByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("accounts", id);
    }

    /** 让这个账号的所有 token 失效（注销、改密码时用） */
    public void dropTokens(int accountId) {
        tokens.values().removeIf(id -> id == accountId);
    }

    /** 类路径上或种子目录里的 files/... 文件，没有为 null；桶里 kuaixiu/images/ 下原有的图片也在 files/ 里 */
    public byte[] seedFile(String path) throws IOException {
        if (path.startsWith("kuaixiu/images/")) path = "files/" + path.substring("kuaixiu/images/".length());
        if (!path.startsWith("files/") || path.contains("..")) return null;
        if (filesDir != null) {
            Path p = filesDir.resolve(path);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        }
        try (InputStream in = State.class.getResourceAsStream("/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** 短信网关替身：记下并打印在控制台 */
    public void sendSms(String phone, String text) {
        smsOutbox.add(new String[]{phone, text});
        System.out.println("[短信] " + phone + "：" + text);
    }

    /** 发给这个手机号的最后一条短信，没有为 null */
    public String lastSms(String phone) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) {
            if (smsOutbox.get(i)[0].equals(phone)) return smsOutbox.get(i)[1];
        }
        return null;
    }

    /** 发给这个手机号、还没用掉的短信验证码，没有为 null */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 这个 sign 的图形验证码图片上画的码 */
    public String captchaCode(String sign) {
        return AccountApi.captchaCode(this, sign);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** 支付宝 App 支付的订单串（app 原样交给 PayTask） */
    public String alipayOrder(String orderNo, String amount, String subject) {
        // In this stub the sign is random hex, not an RSA2 signature computed over the other
        // parameters as Alipay's app payment requires. biz_content also goes in without URL
        // encoding. The string only has the shape of a real order string, and Alipay would not
        // accept it for payment.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                + "&timestamp=" + now().replace(" ", "+")
                + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + subject + "\"}&sign=" + randomHex(32);
    }

    /** 微信 App 支付的调起参数 */
    public JsonObject wxPayParams() {
        JsonObject p = new JsonObject();
        p.addProperty("appid", "wx0000000000000000");
        p.addProperty("partnerid", "1900000000");
        p.addProperty("prepayid", "wx" + randomHex(14));
        p.addProperty("noncestr", randomHex(16));
        // 文本：app 用 Gson 转回 JSON，数字会变成 1.7E9 这样
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("package", "Sign=WXPay");
        // The sign is random hex here. WeChat Pay expects a signature computed over these
        // parameters with the merchant key, so the client would reject these parameters rather
        // than start a payment.
        p.addProperty("sign", randomHex(16).toUpperCase());
        return p;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    public static String now() {
        return time(new Date());
    }
}

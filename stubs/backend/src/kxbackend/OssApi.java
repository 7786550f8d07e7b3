package kxbackend;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图片上传（后端替身的一部分，见 Backend.java）：上传凭证 api/getStsToken（裸的 UploadTokenModel，不包信封），
 * 和阿里云 OSS 的替身：app 用真的 OSS SDK，以本服务为 endpoint（IP 地址时 SDK 用 path-style：
 * PUT /<bucket>/<objectKey>）；这里验 STS 凭证和 V1 签名，存下字节，再按同一路径 GET 回去。
 * 路径表里没有的 GET 也从种子的 files/ 目录取文件。
 */
final class OssApi {

    static void register(Routes r) {
        // 注册时还没登录也要上传证件照，所以不要求登录
        r.open("api/getStsToken", OssApi::stsToken);
        r.fallback(OssApi::object);
    }

    /** 发一组临时凭证 */
    private static Object stsToken(Call c) {
        String keyId = "STS." + c.state.randomHex(8);
        String secret = c.state.randomHex(16);
        String securityToken = c.state.randomHex(32);
        c.state.stsKeys.put(keyId, new String[]{secret, securityToken});
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", keyId);
        o.addProperty("AccessKeySecret", secret);
        o.addProperty("SecurityToken", securityToken);
        o.addProperty("Bucket", "skyun");
        o.addProperty("Host", c.state.baseUrl().substring(0, c.state.baseUrl().length() - 1));
        o.addProperty("Dir", "kuaixiu/images");
        o.addProperty("Callback", "");
        return Reply.bare(o);
    }

    private static Object object(Call c) throws Exception {
        switch (c.method) {
            case "PUT":
                return put(c);
            case "GET":
            case "HEAD":
                State.StoredFile f = stored(c.state, c.path);
                if (f != null) return Reply.raw(200, f.contentType, f.bytes);
                byte[] seeded = c.state.seedFile(c.path);
                if (seeded != null) return Reply.raw(200, contentType(c.path), seeded);
                return c.path.contains("/") && !c.path.startsWith("api/") ? error(404, "NoSuchKey", "The specified key does not exist.") : null;
            default:
                return null;
        }
    }

    /**
     * 存下的对象：按 "bucket/key"，或只按 key（app 拼的是 https://<bucket>.<oss 主机>/<key>，
     * 跟随 kx.host 后 bucket 就不在路径里了）
     */
    static State.StoredFile stored(State state, String path) {
        State.StoredFile f = state.files.get(path);
        if (f != null) return f;
        for (Map.Entry<String, State.StoredFile> e : state.files.entrySet()) {
            if (e.getKey().substring(e.getKey().indexOf('/') + 1).equals(path)) return e.getValue();
        }
        return null;
    }

    private static Reply put(Call c) throws Exception {
        int slash = c.path.indexOf('/');
        if (slash <= 0 || slash == c.path.length() - 1) return error(400, "InvalidObjectName", "The specified object is not valid.");
        String auth = c.headers.getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return error(403, "AccessDenied", "Authorization header missing.");
        String keyId = auth.substring(4, auth.lastIndexOf(':'));
        String signature = auth.substring(auth.lastIndexOf(':') + 1);
        String[] key = c.state.stsKeys.get(keyId);
        if (key == null) return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        if (!key[1].equals(c.headers.getFirst("x-oss-security-token"))) return error(403, "InvalidSecurityToken", "The security token you provided is invalid.");
        if (!signature.equals(sign(c, key[0]))) return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");

        String type = c.headers.getFirst("Content-Type");
        c.state.files.put(c.path, new State.StoredFile(type == null ? contentType(c.path) : type, c.raw));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(c.raw)) md5.append(String.format("%02X", b));
        return Reply.raw(200, null, new byte[0]).header("ETag", "\"" + md5 + "\"").header("x-oss-request-id", "kx");
    }

    /** OSS V1 签名：VERB\nContent-MD5\nContent-Type\nDate\n + x-oss-* 头 + /bucket/key */
    private static String sign(Call c, String secret) throws Exception {
        StringBuilder s = new StringBuilder();
        s.append(c.method).append('\n');
        s.append(header(c, "Content-MD5")).append('\n');
        s.append(header(c, "Content-Type")).append('\n');
        s.append(header(c, "Date")).append('\n');
        TreeMap<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : c.headers.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (k.startsWith("x-oss-")) oss.put(k, e.getValue().get(0).trim());
        }
        for (Map.Entry<String, String> e : oss.entrySet()) s.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        s.append('/').append(c.path);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(s.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static String header(Call c, String name) {
        String v = c.headers.getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static Reply error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>kx</RequestId><HostId>127.0.0.1</HostId></Error>";
        return Reply.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8)).header("x-oss-request-id", "kx");
    }

    static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}

package kxbackend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;

/**
 * 图片上传（后端替身的一部分，见 Backend.java）：上传凭证 api/getStsToken（裸的 UploadTokenModel，不包信封），
 * 和阿里云 OSS 的替身：app 用真的 OSS SDK，以本服务为 endpoint（IP 地址时 SDK 用 path-style：
 * PUT /<bucket>/<objectKey>）；这里只存下字节，再按同一路径 GET 回去。
 * 路径表里没有的 GET 也从种子的 files/ 目录取文件。
 */
final class OssApi {

    static void register(Routes r) {
        // 注册时还没登录也要上传证件照，所以不要求登录
        r.open("api/getStsToken", OssApi::stsToken);
        r.fallback(OssApi::object);
    }

    /** 发一组临时凭证（SDK 拿它签名，这里只存字节，不验） */
    private static Object stsToken(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", "STS." + c.state.randomHex(8));
        o.addProperty("AccessKeySecret", c.state.randomHex(16));
        o.addProperty("SecurityToken", c.state.randomHex(32));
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

    /**
     * 图片地址（完整地址，或 kuaixiu/images 之下的相对路径）指向 OSS 替身存下的对象或种子里的文件
     * （虚拟主机式地址里桶名在域名上）
     */
    static boolean uploaded(State state, String url) {
        int scheme = url.indexOf("://");
        int slash = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        String path = scheme < 0 ? url : slash < 0 ? "" : url.substring(slash);
        if (path.startsWith("/")) path = path.substring(1);
        if (path.isEmpty()) return false;
        if (stored(state, path) != null || stored(state, "kuaixiu/images/" + path) != null) return true;
        try {
            return state.seedFile(path) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static Reply put(Call c) throws Exception {
        int slash = c.path.indexOf('/');
        if (slash <= 0 || slash == c.path.length() - 1) return error(400, "InvalidObjectName", "The specified object is not valid.");
        String type = c.headers.getFirst("Content-Type");
        // Any first path segment is taken as the bucket and the object is stored under it. Alibaba
        // Cloud OSS instead answers a PUT to a bucket that does not exist with a 404 NoSuchBucket
        // error.
        c.state.files.put(c.path, new State.StoredFile(type == null ? contentType(c.path) : type, c.raw));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(c.raw)) md5.append(String.format("%02X", b));
        return Reply.raw(200, null, new byte[0]).header("ETag", "\"" + md5 + "\"").header("x-oss-request-id", "kx");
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

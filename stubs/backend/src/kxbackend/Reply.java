/*
 * Holds a handler result: enveloped ones keep data and message at status 200, raw ones keep ready
 * bytes and a content type; header calls chain.
 */
package kxbackend;

import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 处理器的返回值（后端替身的一部分，见 Backend.java）。
 * 处理器直接返回数据时，Backend 包成信封 {code:0, message:"操作成功", data}；
 * 需要别的成功提示、裸 JSON、页面或图片时返回一个 Reply。
 */
public final class Reply {
    final int status;
    final String contentType;
    final byte[] bytes;          // 非信封的原样内容
    final Object data;           // 信封里的 data
    final String message;        // 信封里的 message
    final boolean envelope;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] bytes, Object data, String message, boolean envelope) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.data = data;
        this.message = message;
        this.envelope = envelope;
    }

    /** 成功信封，自带提示语 */
    public static Reply ok(Object data, String message) {
        return new Reply(200, null, null, data, message, true);
    }

    /** 不包信封的 JSON（例如上传凭证） */
    public static Reply bare(JsonElement json) {
        return raw(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(int status, String html) {
        return raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes, null, null, false);
    }

    /** 加一个响应头 */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}

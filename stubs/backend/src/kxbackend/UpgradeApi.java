package kxbackend;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 版本更新（后端替身的一部分，见 Backend.java）：api/Account/Upgrade 比较 app 报的版本号和种子
 * "hall" 下 version 的 versionCode（低于 minVersionCode 为强制更新 flag 2，否则 flag 1，不低于为 0），
 * 以及安装包下载 app/download/<apkName>（一个以版本号为内容的 zip 包，代替真的 apk）。
 */
final class UpgradeApi {

    static void register(Routes r) {
        r.open("api/Account/Upgrade", UpgradeApi::upgrade);
        r.open("app/download/*", UpgradeApi::apk);
    }

    private static JsonObject version(State s) {
        return HallApi.hall(s).getAsJsonObject("version");
    }

    private static Object upgrade(Call c) {
        if (c.integer("osType", 0) != 2) throw Call.fail("不支持的系统类型");
        int current = c.integer("version", 0);
        if (current <= 0) throw Call.fail("版本号不正确");
        JsonObject v = version(c.state);
        JsonObject o = new JsonObject();
        int latest = v.get("versionCode").getAsInt();
        if (current >= latest) {
            o.addProperty("flag", 0);
            o.addProperty("message", "已经是最新版本");
            o.addProperty("androidDownloadUrl", "");
        } else {
            o.addProperty("flag", current < v.get("minVersionCode").getAsInt() ? 2 : 1);
            o.addProperty("message", AccountApi.text(v, "message"));
            o.addProperty("androidDownloadUrl", c.state.baseUrl() + "app/download/" + AccountApi.text(v, "apkName"));
        }
        o.addProperty("updateApkName", AccountApi.text(v, "apkName"));
        return o;
    }

    /** 种子给的 apkName 才有安装包 */
    private static Object apk(Call c) throws IOException {
        JsonObject v = version(c.state);
        if (!c.path.equals("app/download/" + AccountApi.text(v, "apkName"))) return Reply.html(404, "安装包不存在");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + v.get("versionCode").getAsInt() + "\nversionName=" + AccountApi.text(v, "versionName") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // The body is a zip holding only version.txt. It has no manifest and no signing, unlike a
        // real APK, so Android's package installer cannot install it even though it is sent with
        // the APK content type.
        return Reply.raw(200, "application/vnd.android.package-archive", out.toByteArray());
    }
}

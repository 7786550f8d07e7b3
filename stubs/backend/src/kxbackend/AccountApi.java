package kxbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * 账号：登录、图形验证码、短信验证码、注册、用户信息（后端替身的一部分，见 Backend.java）。
 * 数据在种子的 "accounts" 下，每项是一个师傅账号（password 为明文，amount/bzjAmount 为金额文本，
 * isRealName 同 app 的 AuthStatus：0 未认证 1 审核中 2/3 已认证 4 未通过）。
 */
final class AccountApi {
    static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** UserModel 的字段（登录结果里的 account） */
    private static final String[] USER_MODEL = {"accountName", "id", "nickName", "phone", "repairmanId", "roleType", "headImg"};
    /** UserInfo 的字段（用户信息） */
    private static final String[] USER_INFO = {"address", "amount", "bzjAmount", "area", "city", "createTime", "geTuiId",
            "headImg", "id", "inviterRepairmanId", "isRealName", "lat", "lng", "name", "phone", "province", "repairmanId",
            "sex", "startTotal", "onlineState"};

    static void register(Routes r) {
        r.open("api/Account/Login", AccountApi::login);
        r.open("api/g/Account/ValidateImgCode", AccountApi::imageCode);
        r.open("api/g/Repairman/SmsVerCode", AccountApi::sendSmsCode);
        r.open("api/g/Repairman/RepairmanRegist", AccountApi::registerRepairman);
        r.secured("api/r/Repairman/RGetRmRepairmanInfo", c -> userInfo(c.account()));
    }

    /** 账号名或手机号 + 密码，发 token */
    private static Object login(Call c) {
        String name = c.str("accountName");
        String password = c.str("password");
        if (name.isEmpty() || password.isEmpty()) throw Call.fail("请输入账号和密码");
        JsonObject account = c.state.find("accounts", "phone", name);
        if (account == null) account = c.state.find("accounts", "accountName", name);
        if (account == null || !password.equals(text(account, "password"))) throw Call.fail("账号或密码错误");

        String token = c.state.issueToken(account);
        JsonObject user = pick(account, USER_MODEL);
        user.addProperty("token", token);
        JsonObject result = new JsonObject();
        result.add("account", user);
        result.addProperty("expires", State.time(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        result.addProperty("token", token);
        return Reply.ok(result, "登录成功");
    }

    /** 用户信息 UserInfo，别的区也可以用 */
    static JsonObject userInfo(JsonObject account) {
        return pick(account, USER_INFO);
    }

    /** 图形验证码：画出这个 sign 的码 */
    private static Object imageCode(Call c) throws Exception {
        String sign = c.required("sign", "缺少sign");
        String code = captchaCode(c.state, sign);
        Random rnd = new Random(sign.hashCode());
        int w = 100, h = 40, scale = 4;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235 + rnd.nextInt(20), 235 + rnd.nextInt(20), 235 + rnd.nextInt(20)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        for (int i = 0; i < code.length(); i++) {
            int[] rows = GLYPHS[code.charAt(i) - '0'];
            int x0 = 8 + i * 23 + rnd.nextInt(3), y0 = 4 + rnd.nextInt(6);
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            for (int y = 0; y < rows.length; y++) {
                for (int x = 0; x < 5; x++) {
                    if ((rows[y] >> (4 - x) & 1) != 0) g.fillRect(x0 + x * scale, y0 + y * scale, scale, scale);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.raw(200, "image/png", out.toByteArray());
    }

    /** 这个 sign 的 4 位数字码；密钥每次启动随机，同一次运行里同一个 sign 总是同一个码 */
    static String captchaCode(State state, String sign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(state.captchaKey, "HmacSHA256"));
            byte[] d = mac.doFinal(sign.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) sb.append((d[i] & 0xff) % 10);
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 先对图形验证码，再发短信验证码（打印在控制台，代替短信网关） */
    private static Object sendSmsCode(Call c) {
        String phone = phone(c);
        String imageCode = c.required("code", "请输入图片验证码");
        String sign = c.str("sign");
        if (sign.isEmpty() || !imageCode.equalsIgnoreCase(captchaCode(c.state, sign))) throw Call.fail("图片验证码错误");
        String code = c.state.randomDigits(6);
        c.state.smsCodes.put(phone, code);
        c.state.sendSms(phone, "【快修师傅】您的验证码为" + code + "，请勿泄露给他人。");
        return Reply.ok(null, "发送成功");
    }

    /** 师傅注册：手机号未注册、短信验证码对得上，建账号；初始密码为手机号后6位 */
    private static Object registerRepairman(Call c) {
        String name = c.required("name", "请输入姓名");
        String phone = phone(c);
        if (c.state.find("accounts", "phone", phone) != null) throw Call.fail("该手机号已注册");
        String smsCode = c.required("smsCode", "请输入短信验证码");
        if (!smsCode.equals(c.state.smsCode(phone))) throw Call.fail("短信验证码错误");
        String idCardNo = c.required("idCardNo", "请输入身份证号");

        int id = c.state.nextId("accounts");
        String password = phone.substring(phone.length() - 6);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("accountName", phone);
        a.addProperty("phone", phone);
        a.addProperty("password", password);
        a.addProperty("name", name);
        a.addProperty("nickName", name);
        a.addProperty("repairmanId", String.format("RM%05d", id));
        a.addProperty("roleType", 3);
        a.addProperty("headImg", "");
        a.addProperty("sex", c.integer("sex", 1));
        a.addProperty("province", c.integer("province", 0));
        a.addProperty("city", c.integer("city", 0));
        a.addProperty("area", c.integer("area", 0));
        a.addProperty("address", "");
        a.addProperty("idCardNo", idCardNo);
        a.addProperty("idCard", c.str("idCard"));
        a.addProperty("idCardBack", c.str("idCardBack"));
        a.addProperty("yyzz", c.str("yyzz"));
        a.addProperty("brand", c.str("brand"));
        a.addProperty("amount", "0.00");
        a.addProperty("bzjAmount", "0.00");
        // 提交了身份证和执照，等待审核
        a.addProperty("isRealName", 1);
        a.addProperty("createTime", State.now());
        a.addProperty("lat", "0");
        a.addProperty("lng", "0");
        a.addProperty("onlineState", 0);
        a.addProperty("geTuiId", "");
        a.addProperty("inviterRepairmanId", "");
        a.addProperty("startTotal", "0.0");
        c.state.list("accounts").add(a);
        c.state.smsCodes.remove(phone);
        c.state.sendSms(phone, "【快修师傅】注册成功，初始登录密码为" + password + "，请登录后修改。");
        return Reply.ok(null, "注册成功，初始密码为手机号后6位");
    }

    private static String phone(Call c) {
        String phone = c.required("phone", "请输入手机号");
        if (!PHONE.matcher(phone).matches()) throw Call.fail("手机号格式不正确");
        return phone;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject pick(JsonObject from, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    /** 验证码图片用的 5x7 点阵数字 */
    private static final int[][] GLYPHS = {
            {0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E}, // 0
            {0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E}, // 1
            {0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F}, // 2
            {0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E}, // 3
            {0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02}, // 4
            {0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E}, // 5
            {0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E}, // 6
            {0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08}, // 7
            {0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E}, // 8
            {0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C}, // 9
    };
}

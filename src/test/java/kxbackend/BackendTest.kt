package kxbackend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** 后端替身里账号的规则：登录、token、注册的各项检查 */
class BackendTest {
    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    private fun post(path: String, body: String = "", token: String = ""): JsonObject {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json-patch+json")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.readBytes().decodeToString()).asJsonObject
    }

    private fun login(phone: String, pwd: String) =
        post("api/Account/Login", """{"accountName":"$phone","password":"$pwd","loginType":3}""")

    @Test
    fun loginChecksPasswordAndPathsNeedItsToken() {
        assertEquals("账号或密码错误", login("13800000001", "654321")["message"].asString)
        assertEquals(401, post("api/r/Repairman/RGetRmRepairmanInfo")["code"].asInt)
        assertEquals(401, post("api/r/Repairman/RGetRmRepairmanInfo", token = "unknown")["code"].asInt)

        val ok = login("13800000001", "123456")
        val token = ok["data"].asJsonObject["token"].asString
        assertEquals(token, ok["data"].asJsonObject["account"].asJsonObject["token"].asString)
        val info = post("api/r/Repairman/RGetRmRepairmanInfo", token = token)
        assertEquals(0, info["code"].asInt)
        assertEquals("13800000001", info["data"].asJsonObject["phone"].asString)
    }

    @Test
    fun registerChecksCaptchaSmsCodeAndPhone() {
        val phone = "13912345678"
        fun sms(captcha: String) = post("api/g/Repairman/SmsVerCode",
            """{"v":"1100","p":"Android","sign":"s1","phone":"$phone","code":"$captcha","SentType":1}""")
        fun register(phone: String, code: String) = post("api/g/Repairman/RepairmanRegist",
            """{"sign":"s1","name":"王五","sex":1,"phone":"$phone","smsCode":"$code","province":310000,"city":310100,"area":310104,"idCardNo":"310104199001011234","idCard":"","idCardBack":"","yyzz":"","brand":""}""")
        val captcha = backend.state().captchaCode("s1")

        assertEquals("图片验证码错误", sms(if (captcha == "0000") "1111" else "0000")["message"].asString)
        assertEquals(0, sms(captcha)["code"].asInt)
        val code = backend.state().smsCode(phone)
        assertEquals("短信验证码错误", register(phone, if (code == "000000") "111111" else "000000")["message"].asString)
        assertEquals("该手机号已注册", register("13800000001", code)["message"].asString)

        assertEquals(0, register(phone, code)["code"].asInt)
        assertEquals(0, login(phone, "345678")["code"].asInt)
        assertEquals("该手机号已注册", register(phone, code)["message"].asString)
    }
}

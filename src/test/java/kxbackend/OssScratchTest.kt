package kxbackend

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OssScratchTest {
    @Test fun put() {
        val b = Backend.start(0)
        try {
            val tok = com.google.gson.JsonParser.parseString(
                (URL(b.baseUrl() + "api/getStsToken").openConnection() as java.net.HttpURLConnection).let {
                    it.requestMethod = "POST"; it.doOutput = true; it.outputStream.write("{}".toByteArray()); it.inputStream.readBytes().decodeToString()
                }).asJsonObject
            val f = File.createTempFile("x", ".jpg"); val bytes = ByteArray(5000) { it.toByte() }; f.writeBytes(bytes)
            val oss = OSSClient(ApplicationProvider.getApplicationContext(), b.baseUrl().trimEnd('/'),
                OSSStsTokenCredentialProvider(tok["AccessKeyId"].asString, tok["AccessKeySecret"].asString, tok["SecurityToken"].asString))
            val r = oss.putObject(PutObjectRequest("skyun", "kuaixiu/images/20240101/123.png", f.path))
            println("ETAG " + r.eTag + " status " + r.statusCode)
            val got = URL(b.baseUrl() + "skyun/kuaixiu/images/20240101/123.png").readBytes()
            assertArrayEquals(bytes, got)
            // wrong secret
            val bad = OSSClient(ApplicationProvider.getApplicationContext(), b.baseUrl().trimEnd('/'),
                OSSStsTokenCredentialProvider(tok["AccessKeyId"].asString, "nope", tok["SecurityToken"].asString))
            try { bad.putObject(PutObjectRequest("skyun", "k/x.png", f.path)); println("BAD PASSED?!") } catch (e: Exception) { println("BAD -> $e") }
        } finally { b.stop() }
    }
}

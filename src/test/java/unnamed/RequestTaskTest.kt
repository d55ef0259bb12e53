package unnamed

import android.os.Looper
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import com.xiang.yun.common.base.net.StarbabaServerError
import com.xiang.yun.encode.EncodeUtils
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private var data: JSONObject? = null
    private var error: VolleyError? = null

    private fun awaitAnswer() {
        val end = System.currentTimeMillis() + 10_000
        while (data == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sendsTheEncryptedBodyWithItsIdAndDeliversTheDataOrAServerError() {
        val received = CopyOnWriteArrayList<Pair<String, String?>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            received += ex.requestBody.readBytes().decodeToString() to ex.requestHeaders.getFirst("")
            // Hidden strings: result code, data and message all sit under the key "".
            val answer = (if (ex.requestURI.path == "/ok") """{"":{"id":7}}""" else """{"":3}""").toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            fun send(path: String) = RequestTask.newBuilder(app).url("http://127.0.0.1:${server.address.port}$path")
                .json(JSONObject().put("q", "sky")).listener { data = it }.errorListener { error = it }.build().request()
            send("/ok")
            awaitAnswer()
            assertNull(error)
            assertEquals(7, data!!.getInt("id"))
            assertEquals("""{"q":"sky"}""", EncodeUtils.decryptAesBody(received[0].first))
            UUID.fromString(received[0].second) // the request id arrives (under the hidden header name)

            data = null
            send("/fail")
            awaitAnswer()
            assertNull(data)
            val serverError = error as StarbabaServerError
            assertEquals(3, serverError.errorCode)
            assertEquals("3", serverError.message) // the message shares the code's hidden key
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun apiClientHasNoUrlOfItsOwnSoItsRequestsReachTheErrorListener() {
        ApiRequestClient(app).reportEvent("show", 1, 0.5, { data = it }, { error = it })
        awaitAnswer()
        assertNull(data)
        assertTrue(error!!.cause.toString(), error!!.cause!!.message!!.startsWith("Bad URL"))
    }
}

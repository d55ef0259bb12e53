/*
 * Drives RequestTask and the API client against servers on the loopback address and checks both
 * ends. The request body arrives AES-encrypted with a UUID request id header, the data in a good
 * answer reaches the listener, and a result code becomes a StarbabaServerError. A strict JDK HTTP
 * server answers the same request with 400, and the API client, having no URL of its own, fails
 * into its error listener. send clears the last results, then sleeps and drains the main looper,
 * where the listeners run, until one fires or ten seconds pass.
 */
package unnamed

import android.os.Looper
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import com.xiang.yun.common.base.net.StarbabaServerError
import com.xiang.yun.encode.EncodeUtils
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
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
    /**
     * Both staying null means no answer has arrived yet.
     */
    private var data: JSONObject? = null
    private var error: VolleyError? = null

    private fun send(url: String) {
        data = null
        error = null
        RequestTask.newBuilder(app).url(url).json(JSONObject().put("q", "sky"))
            .listener { data = it }.errorListener { error = it }.build().request()
        val end = System.currentTimeMillis() + 10_000
        while (data == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sendsTheEncryptedBodyWithItsIdAndDeliversTheDataOrAServerError() {
        // A plain socket server: the request id header's name is a hidden string (""), which the JDK
        // HttpServer refuses (see below), so this one reads the request as it comes.
        val requests = CopyOnWriteArrayList<List<String>>()
        val server = ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            // Closing the socket makes accept throw, which runCatching turns into null, and the
            // loop then ends.
            while (!server.isClosed) runCatching { server.accept() }.getOrNull()?.use { client ->
                val input = client.getInputStream().bufferedReader()
                val head = generateSequence { input.readLine() }.takeWhile { it.isNotEmpty() }.toList()
                val size = head.first { it.startsWith("Content-Length:", true) }.substringAfter(':').trim().toInt()
                // read may return fewer characters than asked for, so it loops until size
                // characters are in.
                val body = CharArray(size).also { var n = 0; while (n < size) n += input.read(it, n, size - n) }
                // Each stored request is its header lines with the body appended as the last
                // entry.
                requests += head + String(body)
                // Hidden strings: result code, data and message all sit under the key "".
                val answer = if (head[0].contains("/ok")) """{"":{"id":7}}""" else """{"":3}"""
                // Content-Length and Connection: close tell the client where the answer ends.
                client.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " +
                    "${answer.length}\r\n\r\n$answer").toByteArray())
            }
        }
        try {
            send("http://127.0.0.1:${server.localPort}/ok")
            assertNull(error)
            assertEquals(7, data!!.getInt("id"))
            assertEquals("""{"q":"sky"}""", EncodeUtils.decryptAesBody(requests[0].last()))
            UUID.fromString(requests[0].single { it.startsWith(": ") }.substring(2)) // the request id

            send("http://127.0.0.1:${server.localPort}/fail")
            assertNull(data)
            // The /fail answer holds 3, which becomes the error code.
            val serverError = error as StarbabaServerError
            assertEquals(3, serverError.errorCode)
            assertEquals("3", serverError.message) // the message shares the code's hidden key
        } finally {
            server.close()
        }
    }

    @Test
    fun aStrictServerRefusesTheHeaderWithTheHiddenName() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        try {
            send("http://127.0.0.1:${server.address.port}/ok")
            // The handler would answer 200, so the 400 comes from the server's own check of the
            // request.
            assertEquals(400, error!!.networkResponse.statusCode)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun apiClientHasNoUrlOfItsOwnSoItsRequestsReachTheErrorListener() {
        ApiRequestClient(app).reportEvent("show", 1, 0.5, { data = it }, { error = it })
        val end = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(data)
        // The cause's text serves as the failure message; a cause starting with "Bad URL" shows
        // the request failed on its URL before any connection.
        assertTrue(error!!.cause.toString(), error!!.cause!!.message!!.startsWith("Bad URL"))
    }
}

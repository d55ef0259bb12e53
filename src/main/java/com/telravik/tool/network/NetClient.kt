/*
 * A small HTTP client over HttpURLConnection. get builds a query string and post sends a JSON
 * body; both end in send, which runs the call on a shared thread pool and posts the outcome to the
 * main looper. IResponse callbacks can therefore touch views and LiveData directly.
 */
package com.telravik.tool.network

import android.os.Handler
import android.os.Looper
import com.telravik.tool.network.response.IResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The app's one client of its backend. [baseUrl] is a setting: the backend on this machine unless
 * the system property "wallpaper.baseUrl" or a caller sets another. Requests run in the
 * background; the answer reaches the callback on the main thread: the body for HTTP 2xx, else the
 * status (or -1 when there was no answer) with a message.
 */
object NetClient {

    var baseUrl: String = System.getProperty("wallpaper.baseUrl") ?: "http://127.0.0.1:8910"

    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    /**
     * The path is appended as given and must start with a slash; a trailing slash on baseUrl is
     * trimmed so the two slashes never double.
     */
    fun url(path: String): String = baseUrl.trimEnd('/') + path

    fun get(path: String, params: Map<String, Any?>, callback: IResponse<String>) {
        // Null values are dropped and the rest are URL-encoded, e.g. {q="a b", page=2, tag=null}
        // gives "q=a+b&page=2".
        val query = params.filterValues { it != null }.entries.joinToString("&") {
            it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        send(if (query.isEmpty()) url(path) else url(path) + "?" + query, null, callback)
    }

    fun post(path: String, json: String, callback: IResponse<String>) = send(url(path), json, callback)

    private fun send(address: String, json: String?, callback: IResponse<String>) {
        executor.execute {
            // Stays "-1" when no status was read, such as after a failed connect. If the failure
            // comes after the status was read, that status is reported with the exception text.
            var code = "-1"
            val result = try {
                val connection = URL(address).openConnection() as HttpURLConnection
                if (json != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(json.toByteArray()) }
                }
                code = connection.responseCode.toString()
                val ok = connection.responseCode in 200..299
                val stream = if (ok) connection.inputStream else connection.errorStream
                Pair(ok, stream?.bufferedReader()?.use { it.readText() } ?: "")
            } catch (e: Exception) {
                Pair(false, e.toString())
            }
            main.post {
                if (result.first) callback.onSuccess(result.second) else callback.onFailure(code, result.second)
            }
        }
    }
}

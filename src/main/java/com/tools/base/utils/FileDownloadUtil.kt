/*
 * Copies a URL's stream into a local file on a new thread.
 */
package com.tools.base.utils

import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

object FileDownloadUtil {
    /** Downloads [url] to [destPath] on a background thread; [cb] gets the file there, or null on failure. */
    fun download(url: String, destPath: String, cb: (File?) -> Unit) {
        // cb runs on this download thread, not on the main thread. Only IOException is caught; a
        // partly written file is deleted before cb gets null.
        thread {
            val file = File(destPath)
            cb(try {
                file.parentFile?.mkdirs()
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            } catch (e: IOException) {
                file.delete()
                null
            })
        }
    }
}

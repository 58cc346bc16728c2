/*
 * Writes two messages through LgtUploadLogUtils into a log file, then uploads that file and a
 * missing one to a local HTTP server. It checks the file's lines, the bytes the server received,
 * and the success flag each upload passes to its listener.
 */
package com.vellevik.logutil

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * The log-upload library with the native stand-in of stubs/native loaded, as README's example uses it.
 */
@RunWith(RobolectricTestRunner::class)
class LgtUploadLogUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun logsMessagesAndUploadsAFile() {
        // The native library must be loaded before any logging call.
        assertTrue(LgtUploadLogUtils.isSoLoaded())
        val logUtils = LgtUploadLogUtils(RuntimeEnvironment.getApplication(), "diet", "127.0.0.1", "tester")
        val dir = File(folder.root, "logs/today")
        // The logs/today folders do not exist yet, so the log file read below can only exist if
        // create makes them.
        logUtils.create(dir.path)
        logUtils.uploadMsg("打开饮食百科")
        logUtils.uploadMsg("加入计划")
        val log = File(dir, "lgt.log")
        // Kotlin's readLines decodes UTF-8. Each message must therefore be stored as UTF-8 on its
        // own line, in call order.
        assertEquals(listOf("打开饮食百科", "加入计划"), log.readLines())

        val received = AtomicReference<ByteArray>()
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/upload") { exchange ->
            received.set(exchange.requestBody.readBytes())
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val results = mutableListOf<Boolean>()
            // Only the success flag is kept, so the results list records one entry per upload, in
            // order.
            val listener = IUploadLocalFileListener { success, _ -> results += success }
            val url = "http://127.0.0.1:${server.address.port}/upload"
            logUtils.uploadLocalFile(url, log.path, listener)
            logUtils.uploadLocalFile(url, File(dir, "missing.log").path, listener)
            // These checks run directly after the calls with no waiting. They rely on each upload
            // finishing and calling its listener before uploadLocalFile returns.
            assertArrayEquals(log.readBytes(), received.get())
            assertEquals(listOf(true, false), results)
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}

/*
 * Checks the rules the platform HTTP layer keeps: how URLs are built, how refused, unreachable or
 * malformed answers become error codes, when access tokens are reused or dropped, and how a log
 * level carries over to copies of the OkHttp adapter. Tests that need the platform create their
 * own PlatformFixture and close it in finally, because each one needs different settings.
 */
package com.ixletor.vstb7.http

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.BookmarksServiceFactory
import com.ixletor.vstb7.http.internal.OkHttpClientAdapter
import com.ixletor.vstb7.process.Pipeline
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class PlatformRulesTest {
    @Test
    fun pathSegmentKeepsSlashesAsPathSeparators() {
        // Nothing is sent to port 1: the call is only built, and its request URL is inspected.
        val call = FoundationFactory.defaultPlatformHttpClient().callWith<Unit, String>(Unit::class.java, String::class.java) {
            url("http://127.0.0.1:1/base/")
            pathSegment("user/bookmark/lookup/a b")
            get()
        }
        // The segment's slashes become path separators and its space is percent-encoded, so "a b"
        // becomes a%20b under the kept /base/ prefix.
        assertEquals("/base/user/bookmark/lookup/a%20b", call.request.url.path)
    }

    @Test
    fun unauthorizedAnswerIsMappedAndDropsTheToken() = runBlocking {
        // An empty user token is refused by the platform with HTTP 401.
        val fixture = PlatformFixture(userToken = "")
        try {
            val service = BookmarksServiceFactory.createBookmarksService(fixture.baseUrl, fixture.authorizer)
            val result = service.getBookmarksCount() as Result.Failure
            assertEquals(131330, result.value.errorCode)
            // The refused token was dropped, so the next call asks for a new one.
            service.getBookmarksCount()
            // Two tokens were issued: one for the refused call and one for the retry after the
            // token was dropped. A kept token would leave the count at 1.
            assertEquals(2, fixture.server.issuedTokenCount())
        } finally {
            fixture.close()
        }
    }

    @Test
    fun theAccessTokenIsReusedWhileValid() = runBlocking {
        val fixture = PlatformFixture()
        try {
            val service = BookmarksServiceFactory.createBookmarksService(fixture.baseUrl, fixture.authorizer)
            service.getBookmarksCount()
            service.getBookmarksCount()
            // Two calls while the token is valid need only one issued token, unlike the 401 case
            // above.
            assertEquals(1, fixture.server.issuedTokenCount())
        } finally {
            fixture.close()
        }
    }

    @Test
    fun unreachablePlatformIsANetworkError() = runBlocking {
        val fixture = PlatformFixture()
        try {
            // Nothing listens on port 1 of loopback.
            val service = BookmarksServiceFactory.createBookmarksService("http://127.0.0.1:1/", fixture.authorizer)
            val result = service.getBookmarksCount() as Result.Failure
            assertEquals(65796, result.value.errorCode)
        } finally {
            fixture.close()
        }
    }

    @Test
    fun anAnswerThatIsNoEnvelopeIsAnInvalidResponse() = runBlocking {
        val fixture = PlatformFixture()
        try {
            // Under content/ the stand-in serves manifests (XML), not the platform's JSON envelope.
            val service = BookmarksServiceFactory.createBookmarksService(fixture.baseUrl + "content/", fixture.authorizer)
            val result = service.getBookmarksCount() as Result.Failure
            assertEquals(131333, result.value.errorCode)
        } finally {
            fixture.close()
        }
    }

    @Test
    fun aLogLevelReplacesTheDefaultOneAndACopyKeepsIt() {
        // Port 0 lets the OS pick a free loopback port.
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // The logging interceptor writes through OkHttp's platform logger.
        val requestLines = CopyOnWriteArrayList<String>()
        val okHttpLog = Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        val handler = object : Handler() {
            // Only lines starting with "--> GET" are counted, which gives one line per logged
            // request.
            override fun publish(record: LogRecord) { if (record.message.startsWith("--> GET")) requestLines.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        val get = { client: HttpClient ->
            server.enqueue(MockResponse().setBody("ok"))
            client.callWith<Unit, String>(Unit::class.java, String::class.java) { url(server.url("/a").toString()); get() }.execute()
        }
        try {
            get(OkHttpClientAdapter.OkHttpClientBuilder().build())
            assertEquals(1, requestLines.size)
            val quiet = OkHttpClientAdapter.OkHttpClientBuilder().setLogLevel(HttpLogLevel.NONE).build()
            get(quiet)
            get(quiet.newBuilder().build())
            // The count is still 1: neither the NONE client nor its newBuilder copy logged
            // anything, so the copy kept the replaced level.
            assertEquals(1, requestLines.size)
        } finally {
            okHttpLog.removeHandler(handler)
            server.shutdown()
        }
    }

    @Test
    fun pipelinesCompose() {
        val pipeline = Pipeline.create { input: String -> input.length } pipe { it * 2 }
        // "abc" has length 3, which the second stage doubles to 6. This shows the first stage's
        // output feeds the second.
        assertEquals(6, pipeline.execute("abc"))
    }
}

package com.ixletor.vstb7.http

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.BookmarksServiceFactory
import com.ixletor.vstb7.process.Pipeline
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformRulesTest {
    @Test
    fun pathSegmentKeepsSlashesAsPathSeparators() {
        val call = FoundationFactory.defaultPlatformHttpClient().callWith<Unit, String>(Unit::class.java, String::class.java) {
            url("http://127.0.0.1:1/base/")
            pathSegment("user/bookmark/lookup/a b")
            get()
        }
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
    fun pipelinesCompose() {
        val pipeline = Pipeline.create { input: String -> input.length } pipe { it * 2 }
        assertEquals(6, pipeline.execute("abc"))
    }
}

/*
 * Exercises the bookmarks service end to end against a platform server on loopback, with
 * PlatformFixture's authorizer supplying the tokens for each call. Every test gets a new fixture
 * and service through field initializers, and tearDown closes the fixture so the server and the
 * native authorizer end with the test.
 */
package com.ixletor.vstb7.bookmarks

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.internal.model.SortByType
import com.ixletor.vstb7.bookmarks.internal.model.SortOrderType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksServiceTest {
    private val fixture = PlatformFixture()
    private val service = BookmarksServiceFactory.createBookmarksService(fixture.baseUrl, fixture.authorizer)

    @After
    fun tearDown() = fixture.close()

    @Test
    fun putListGetCountDeleteAgainstThePlatform() = runBlocking {
        assertTrue(service.putBookmark("movie-1", 1200L) is Result.Success)
        assertTrue(service.putBookmark("movie-2", 3400L) is Result.Success)

        // Sorting by timestamp descending puts the later write first, so movie-2 comes before
        // movie-1.
        val list = service.getBookmarks(1, 10, SortByType.TIMESTAMP, SortOrderType.DESC) as Result.Success
        assertEquals(listOf("movie-2", "movie-1"), list.value.map { it.contentId })

        val one = service.getBookmark("movie-1") as Result.Success
        assertEquals(1200L, one.value!!.offset)
        assertEquals(2, (service.getBookmarksCount() as Result.Success).value!!.count)

        assertTrue(service.deleteBookmark("movie-1") is Result.Success)
        // The count drops from 2 to 1, so the delete removed exactly movie-1 on the server.
        assertEquals(1, (service.getBookmarksCount() as Result.Success).value!!.count)
    }

    @Test
    fun aMissingContentIdIsAPlatformFailure() = runBlocking {
        val result = service.getBookmark("no-such-id") as Result.Failure
        // 0x20106: the platform answered with a failure header; its first error rides along.
        assertEquals(131334, result.value.errorCode)
        // The inner error holds the server's own not-found code, which separates this case from
        // other failures that share the outer code.
        assertEquals(platformbackend.PlatformServer.CODE_NOT_FOUND, result.value.internalError!!.errorCode)
    }
}

/*
 * Checks that listing favourites follows the requested sort order, against PlatformFixture's
 * loopback server, which is closed after each test.
 */
package com.ixletor.vstb7.favourites

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.favourites.internal.model.SortOrderType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesServiceTest {
    private val fixture = PlatformFixture()
    private val service = FavouritesServiceFactory.createFavouritesService(fixture.baseUrl, fixture.authorizer)

    @After
    fun tearDown() = fixture.close()

    @Test
    fun listSendsSortKeyAndOrderLikeBookmarks() = runBlocking {
        service.putFavourite("show-1")
        service.putFavourite("show-2")
        // sort=ut&order=asc|desc; the platform refuses any other sort key or order.
        val oldestFirst = service.getFavourites(sortOrder = SortOrderType.ASC) as Result.Success
        assertEquals(listOf("show-1", "show-2"), oldestFirst.value.map { it.contentId })
        // Called with no arguments, getFavourites lists the newest first, the reverse of the ASC
        // call above.
        val newestFirst = service.getFavourites() as Result.Success
        assertEquals(listOf("show-2", "show-1"), newestFirst.value.map { it.contentId })
    }
}

/*
 * Reads drafts and offline feed pages back through repositories that the Koin graph provides.
 * Drafts are inserted with raw SQL into the Room database's DraftVideo table. The test then checks
 * that they are listed in insertion order, removed by id and cleared. The second test stores two
 * feed pages by assigning selection and reads them oldest first through currentItem. Both tests
 * run in runBlocking on the IO dispatcher.
 */
package feed

import app.draft.DraftRepository
import app.draft.PlayerController
import app.feed.FeedData
import com.miriria.data.persistence.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DraftsDaoTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun draftsAreListedRemovedAndCleared() = runBlocking(Dispatchers.IO) {
        val db = get<AppDatabase>(AppDatabase::class.java)
        // Nine placeholders for the nine listed columns.
        val sql = "INSERT INTO DraftVideo (contentUrl, title, description, hashTag, categoryId, taggedUser, hashtagArray, videoSource, categoryName) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
        // The first draft leaves taggedUser and hashtagArray null.
        db.openHelper.writableDatabase.execSQL(sql, arrayOf("file:///a.mp4", "First", "d", "#a", "c1", null, null, "camera", "Dance"))
        db.openHelper.writableDatabase.execSQL(sql, arrayOf("file:///b.mp4", "Second", "d", "#b", "c1", "u1", "[\"b\"]", "gallery", "Dance"))
        val drafts = get<DraftRepository>(DraftRepository::class.java)

        assertEquals(listOf("First", "Second"), drafts.drafts.map { it.title })
        // Removes by the id the database assigned to the first listed draft.
        drafts.removeItem(drafts.drafts.first().id)
        assertEquals(listOf("Second"), drafts.drafts.map { it.title })
        assertEquals("u1", drafts.drafts.single().taggedUser)
        drafts.clearDrafts()
        assertEquals(emptyList<Any>(), drafts.drafts)
    }

    @Test
    fun offlineFeedPagesAreReadOldestFirstAndMarkedRead() = runBlocking(Dispatchers.IO) {
        val feed = get<PlayerController>(PlayerController::class.java)
        // createdData orders the pages: 1 is older than 2.
        feed.selection = FeedData(data = "page1", isRead = false, createdData = 1L)
        feed.selection = FeedData(data = "page2", isRead = false, createdData = 2L)

        assertEquals("page2", feed.selection.data)
        // selection returns the newest page, while currentItem returns the oldest unread one.
        assertEquals("page1", feed.currentItem.data)
        feed.setVolume(feed.currentItem.id)
        // After setVolume with page1's id, page1 no longer counts as unread, so page2 becomes
        // current.
        assertEquals("page2", feed.currentItem.data)
        assertEquals(2, feed.startTime)
        assertEquals(1, feed.endTime)
        assertEquals(1, feed.count)
        assertEquals(1, feed.startTime)
        feed.reset()
        assertNull(feed.endTime?.takeIf { it > 0 })
    }
}

/*
 * Runs the hashtag, all-videos and sounds search use cases against the test backend. All three go
 * through one DiscoverRepositoryImpl built on the Koin-provided DiscoverApi and Dispatchers.IO.
 * Each use case returns a flow; the tests take its first emission and cast it to Result2.Success.
 * A failure result therefore surfaces as a ClassCastException rather than an assertion message.
 * The first test checks keyword matches across hashtags, videos and sounds; the second checks that
 * an empty query returns the known hashtags.
 */
package discover

import app.api.DiscoverApi
import app.discover2.DiscoverRepositoryImpl
import app.result.Result2
import app.usecase.discover.AllVideosUseCaseImpl
import app.usecase.discover.HashtagSearchUseCaseImpl
import app.usecase.discover.SoundsSearchUseCaseImpl
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import feed.BackendKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun repository() = DiscoverRepositoryImpl(get(DiscoverApi::class.java), Dispatchers.IO)

    @Test
    fun searchFindsVideosHashtagsAndSounds() = runBlocking {
        val repository = repository()
        // The named arguments show the order the positional calls below rely on: search,
        // categoryId, limit, offset.
        val request = DiscoverRequest(search = "dance", categoryId = "", limit = 10, offset = 0)

        val hashtags = HashtagSearchUseCaseImpl(repository).execute(request).first() as Result2.Success<DiscoverHashtagInfo?>
        assertEquals(listOf("dance"), hashtags.value!!.data.map { it.title })

        val videos = AllVideosUseCaseImpl(repository).execute(request).first() as Result2.Success<AllVideoInfo?>
        val found = videos.value!!
        assertEquals("dance", found.searchKeyword)
        assertTrue(found.data.videos.isNotEmpty())
        // Every returned video must mention the keyword, ignoring case, in a hashtag title, its
        // title, its description or its uploader's user name; any one of the four is enough.
        assertTrue(found.data.videos.all { v -> v.hashtagTitles.any { it.contains("dance", true) } || v.title.contains("dance", true) || v.description.contains("dance", true) || v.user.userName.contains("dance", true) })
        assertEquals(listOf("dance"), found.data.hashtags.map { it.title })

        // Sounds are searched with a different keyword, and only sound s2 may match it.
        val sounds = SoundsSearchUseCaseImpl(repository).execute(DiscoverRequest("city", "", 10, 0)).first() as Result2.Success<DiscoverSoundsData?>
        assertEquals(listOf("s2"), sounds.value!!.data.map { it.soundId })
    }

    @Test
    fun anEmptyQueryListsEveryHashtag() = runBlocking {
        val result = HashtagSearchUseCaseImpl(repository()).execute(DiscoverRequest("", "", 10, 0)).first()
        val titles = (result as Result2.Success<DiscoverHashtagInfo?>).value!!.data.map { it.title }
        // containsAll rather than equality, so extra hashtags in the backend data do not break
        // this test.
        assertTrue(titles.containsAll(listOf("dance", "food", "summerchallenge")))
    }
}

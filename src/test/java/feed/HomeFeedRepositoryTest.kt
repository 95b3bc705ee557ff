/*
 * Checks that the carousel feed use case, built on the repository resolved from Koin, returns only
 * the requested user's videos, in the order expected.
 */
package feed

import app.feed2.feedModule
import app.result.Result2
import app.usecase.CarouselFeedUseCaseImpl
import com.miriria.domain.entities.feed.CarouselFeedRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedRepositoryTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun carouselFeedAsksForItsTypeAndId() = runBlocking {
        loadKoinModules(feedModule)
        val useCase = CarouselFeedUseCaseImpl(get(app.remote.api.HomeFeedRepository::class.java))

        // The videos of user u3 (seeded: v3 and v5), newest first.
        val result = useCase.execute(CarouselFeedRequest(limit = 10, offset = 0, type = "user", id = "u3")).first()

        // The cast fails the test if the use case emitted anything but Success.
        val feed = (result as Result2.Success<HomeFeed>).value
        // Compared as a list, so the v3-then-v5 order is part of the test.
        assertEquals(listOf("v3", "v5"), feed.listVideo.orEmpty().map { it.videoId })
        assertEquals("u3", feed.listVideo!!.first().user.userId)
    }
}

/*
 * Builds SoundDetailViewModel by hand on a repository over the Koin-provided SoundService, against
 * the backend BackendKoinRule supplies. It then reads each returned StateFlow until it reaches
 * Success or Failure. The expected title and video ids are the backend's seeded data for sound s1.
 */
package sound

import app.api.SoundService
import app.peltebex.SoundDetailRepositoryImpl
import com.miriria.domain.entities.soundDetail.SoundDetailParams
import com.miriria.domain.entities.soundDetail.SoundVideoParams
import feed.BackendKoinRule
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import result.HomeFeedResult
import result.SoundDetailResult
import sound.viewmodel.SoundDetailViewModel
import usecase.SoundDetailUseCase
import usecase.SoundVideosUseCase

@RunWith(RobolectricTestRunner::class)
class SoundDetailTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun detailsAndVideosOfASound() {
        // The repository does its work on Dispatchers.IO, while the view model publishes on the
        // main looper. awaitState therefore has to pump that looper for results to appear.
        val repository = SoundDetailRepositoryImpl(get(SoundService::class.java), Dispatchers.IO)
        val viewModel = SoundDetailViewModel(SoundDetailUseCase(repository), SoundVideosUseCase(repository))

        val detail = awaitState(viewModel.getSoundDetail(SoundDetailParams("s1"))) { it is SoundDetailResult.Success || it is SoundDetailResult.Failure }
        assertEquals("Morning Walk", (detail as SoundDetailResult.Success).soundDetailData.data.title)

        val videos = awaitState(viewModel.getSoundVideos(SoundVideoParams("s1", 10, 0))) { it is HomeFeedResult.Success || it is HomeFeedResult.Failure }
        // Compared as a set, so the order the backend returns is not checked. Offset 0 is read by
        // the backend as the first page.
        assertEquals(setOf("v1", "v4", "v5"), (videos as HomeFeedResult.Success).videoInfo.listVideo.orEmpty().map { it.videoId }.toSet())
    }

    /** Runs the main looper (the view model's scope) until the state is a final one, at most 10 s. */
    private fun <T> awaitState(state: StateFlow<T>, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!done(state.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Returns the last value even on timeout, so a state that never settles makes the cast
        // above fail instead of hanging.
        return state.value
    }
}

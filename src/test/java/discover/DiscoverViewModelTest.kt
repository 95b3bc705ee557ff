/*
 * Drives a DiscoverViewModel built by hand from real use cases over one DiscoverRepositoryImpl. It
 * checks the view model's suggestion, hashtag, sound, profile-rail and all-videos results against
 * the backend's data. The curation repository is a dynamic proxy that throws on any call, so these
 * paths must never touch curation. Each fetch only starts work, and awaitState reads the resulting
 * StateFlow until it is Success or Failure. Casting that state to Success then fails the test
 * whenever a Failure arrived.
 */
package discover

import android.os.Looper
import app.api.DiscoverApi
import app.discover.state.HashtagResult
import app.discover.state.SoundsResult
import app.discover2.DiscoverRepositoryImpl
import app.remote.api.CurationRepository
import app.usecase.discover.AllVideosUseCaseImpl
import app.usecase.discover.CategoryUseCaseImpl
import app.usecase.discover.ChallengesSearchResultUseCaseImpl
import app.usecase.discover.ChallengesUseCaseImpl
import app.usecase.discover.FreshArrivalUseCaseImpl
import app.usecase.discover.GetProfileUseCaseImpl
import app.usecase.discover.HashtagSearchUseCaseImpl
import app.usecase.discover.HashtagUseCaseImpl
import app.usecase.discover.SoundsSearchUseCaseImpl
import com.miriria.domain.entities.discover.DiscoverRequest
import curation.CurationByIdUseCase
import curation.CurationUseCase
import feed.BackendKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewstate.RailState
import viewstate.SearchState
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun viewModel(): DiscoverViewModel {
        val repository = DiscoverRepositoryImpl(get(DiscoverApi::class.java), Dispatchers.IO)
        // The curated rails are not asked for here.
        val curation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurationRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as CurationRepository
        // The arguments are positional and must follow DiscoverViewModel's parameter order; both
        // curation use cases share the throwing proxy.
        return DiscoverViewModel(
            CategoryUseCaseImpl(repository), GetProfileUseCaseImpl(repository), FreshArrivalUseCaseImpl(repository),
            AllVideosUseCaseImpl(repository), HashtagUseCaseImpl(repository), ChallengesUseCaseImpl(repository),
            HashtagSearchUseCaseImpl(repository), ChallengesSearchResultUseCaseImpl(repository),
            CurationUseCase(curation), CurationByIdUseCase(curation), SoundsSearchUseCaseImpl(repository)
        )
    }

    @Test
    fun searchWithAutoSuggestionOverVideosHashtagsSoundsAndUsers() {
        val vm = viewModel()

        // fetchAutoSuggestion hands back its StateFlow directly. The hashtag, sound and profile
        // fetches below instead publish to flows read through getters.
        val suggestion = awaitState(vm.fetchAutoSuggestion(DiscoverRequest("summer", "", 5, 0))) { it is SearchState.Success || it is SearchState.Failure }
        val found = (suggestion as SearchState.Success).allVideoInfo!!
        // Compared as sets, so the order in which the backend returns v1 and v5 does not matter.
        assertEquals(setOf("v1", "v5"), found.data.videos.map { it.videoId }.toSet())
        assertEquals(listOf("summerchallenge"), found.data.hashtags.map { it.title })

        vm.fetchHashtagSearch(DiscoverRequest("food", "", 10, 0))
        val hashtags = awaitState(vm.getHashtagState()) { it is HashtagResult.Success || it is HashtagResult.Failure }
        assertEquals(listOf("food"), (hashtags as HashtagResult.Success).hashtagInfo.data.map { it.title })

        vm.fetchSoundsSearch(DiscoverRequest("walk", "", 10, 0))
        val sounds = awaitState(vm.getSoundsState()) { it is SoundsResult.Success || it is SoundsResult.Failure }
        assertEquals(listOf("s1"), (sounds as SoundsResult.Success).hashtagInfo.data.map { it.soundId })

        // An empty query for the profile rail. containsAll lets the backend hold more users than
        // these three.
        vm.fetchProfileRail(DiscoverRequest("", "", 10, 0))
        val users = awaitState(vm.getProfileRailState()) { it is RailState.Success || it is RailState.Failure }
        assertTrue((users as RailState.Success).discoverInfo!!.data.map { it.id }.containsAll(listOf("u1", "u2", "u3")))
    }

    @Test
    fun anEmptyQueryFindsEveryVideo() {
        val all = awaitState(viewModel().fetchAllVideos(DiscoverRequest("", "", 20, 0))) { it is SearchState.Success || it is SearchState.Failure }
        // A limit of 20 is above the five expected videos, so all of them fit in one request.
        assertEquals(setOf("v1", "v2", "v3", "v4", "v5"), (all as SearchState.Success).allVideoInfo!!.data.videos.map { it.videoId }.toSet())
    }

    /** Runs the main looper (the view model's scope) until the state is a final one, at most 10 s. */
    private fun <T> awaitState(state: StateFlow<T>, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!done(state.value) && System.currentTimeMillis() < end) {
            // The repository works on Dispatchers.IO. Sleeping between idles gives that work time
            // to finish and post back, and idle() then runs whatever it queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The last value is returned even on timeout, so the caller's cast to Success is what
        // reports a stuck or failed load.
        return state.value
    }
}

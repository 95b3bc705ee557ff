/*
 * Opens TimelineActivity once per intent mode and reads back which videos its VideoPlayerFragment
 * pages and which one the player has loaded. open() waits for the fragment to report a current
 * video. It takes the ids from the fragment's private videos list by reflection, and the playing
 * id from the last segment of the player's media URI. Ids are compared as lists where order
 * matters and as sets where it does not.
 */
package feed

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.challengedetail.repository.ChallengeDetailRepoImp
import app.feed2.feedModule
import app.remote.api.HomeFeedRepository
import app.result.Result2
import app.sdk.SuspendUseCase
import app.store.modules.storeModule
import app.widget.di.widgetModule
import app.usecase.FeedUseCase
import app.usecase.FeedUseCaseImpl
import app.usecase.HashtagFeedUseCase
import app.usecase.TimelineVideoUseCase
import app.usecase.TimelineVideoUseCaseImpl
import app.usecase.challenge.GetChallengeDetailUseCase
import app.usecase.discover.CategoryWiseVideoUseCase
import app.usecase.discover.CategoryWiseVideoUseCaseImpl
import module.modules as repositoryModules
import com.facebook.drawee.backends.pipeline.Fresco
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import com.miriria.feed.TimelineActivity
import config.AppConfig
import feedstate.FeedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import player.VideoPlayerFragment

/** The timeline player opened by its intent in each of its modes, on the backend's five videos. */
@RunWith(RobolectricTestRunner::class)
class TimelineActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls for up to 10 seconds at 20 ms steps; it never fails by itself, so the checks
     * afterwards do.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Opens the screen with [extras] and returns the ids of the videos its player pages, and the one playing. */
    private fun open(extras: Intent.() -> Unit): Pair<List<String>, String?> {
        val intent = Intent(context, TimelineActivity::class.java).apply(extras)
        // setup() runs the activity through create, start, resume and becoming visible.
        val activity = Robolectric.buildActivity(TimelineActivity::class.java, intent).setup().get()
        var fragment: VideoPlayerFragment? = null
        waitFor {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().firstOrNull()
            fragment?.getCurrentVideo() != null
        }
        val pages = fragment!!.requireView().findViewById<RecyclerView>(app.R.id.videoPlayerPages)
        // The count comes from the pager's adapter, while each id comes from the fragment's list
        // at that position, so that list must be at least as long as the adapter's count.
        val ids = (0 until pages!!.adapter!!.itemCount).map { position -> videoAt(fragment!!, position) }
        // The last path segment of the current media URI is the file name, e.g. "v4.mp4"; it is
        // null when no item is loaded.
        val playing = fragment!!.getPlayer()!!.currentMediaItem?.localConfiguration?.uri?.lastPathSegment
        return ids to playing
    }

    /**
     * Reads the private videos field by reflection, so renaming that field makes this throw
     * NoSuchFieldException.
     */
    private fun videoAt(fragment: VideoPlayerFragment, position: Int): String {
        val field = VideoPlayerFragment::class.java.getDeclaredField("videos").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(fragment) as List<com.miriria.domain.entities.feed.VideoInfo>)[position].videoId
    }

    @Test
    fun eachModeOpensThePlayerOnItsVideos() {
        Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // Loaded once; every open() below uses these definitions.
        loadKoinModules(repositoryModules + listOf(app.di.module, app.di.modules.appModule, storeModule, feedModule))

        // Video ids: their meta info, starting at the given position.
        val byIds = open { putStringArrayListExtra("VIDEO_ID", arrayListOf("v2", "v4")); putExtra("VIDEO_POSITION", 1) }
        // VIDEO_POSITION 1 selects the second id, so the pages are v2 then v4, and v4.mp4 is what
        // the player loads.
        assertEquals(listOf("v2", "v4") to "v4.mp4", byIds)

        // A challenge by its hashtag id and a hashtag by its title.
        assertEquals(setOf("v1", "v5"), open { putExtra("hashtag_id", "h3") }.first.toSet())
        assertEquals(setOf("v1", "v4", "v5"), open { putExtra("hashtag_title", "dance") }.first.toSet())

        // A product's videos.
        assertEquals(listOf("v1"), open { putExtra("from", "product_by_id"); putExtra("product_id", "p1"); putExtra("VIDEO_ID", "v1") }.first)

        // A profile's videos, handed over through the feed state.
        FeedState.videos = runBlocking { get<HomeFeedRepository>(HomeFeedRepository::class.java).getMetaInfo(MetaInfoRequest("video", arrayListOf("v1", "v4"))) }
            .let { (it as Result2.Success).value.listVideo!! }
        // Position 0 makes v1, the first of the two, the loaded video.
        assertEquals(listOf("v1", "v4") to "v1.mp4", open { putExtra("from", AppConfig.Source.PROFILE_VIDEO.toString()); putExtra("VIDEO_POSITION", 0) })

        // A search.
        assertEquals(listOf("v2"), open { putExtra("from", "all video"); putExtra("search_param", "noodles") }.first)
    }
}

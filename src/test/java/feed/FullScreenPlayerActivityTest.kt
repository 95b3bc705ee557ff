/*
 * Runs the full-screen player on one video, fetched from the backend's repository and passed in
 * its intent. A user is signed in, and the host's analytics and SDK callbacks are replaced by
 * recorders. The screen is then walked in order: text and media, play and pause with the like
 * event, the product card, the description and creator links, and the product tap again under the
 * SDK launch type.
 */
package feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsListener
import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent
import app.challengedetail.repository.ChallengeDetailRepoImp
import app.config.UserSettings
import app.feed2.feedModule
import app.prefs2.SessionPreferences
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
import backend.BackendServer
import com.facebook.drawee.backends.pipeline.Fresco
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.feed.square.FullScreenPlayerActivity
import config.ActivityState
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ixletor.vstb7.player.internal.DeviceAudioTrack
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import org.robolectric.shadows.ShadowLooper
import signin.UserAuthenticationInteractor

/** The full-screen player opened by its intent on video v1 ("Sunrise steps #dance #summerchallenge" by asha, product p1). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class FullScreenPlayerActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls for up to 10 seconds at 20 ms steps and never fails by itself; the assertion that
     * follows decides.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePlayerShowsTheVideoLikesItSendsTheProductClickAndOpensItsLinks() {
        Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        loadKoinModules(repositoryModules + listOf(app.di.module, app.di.modules.appModule, storeModule, feedModule, widgetModule))
        // ben watches asha's video; the SDK key check is passed by the test's own call.
        val config = get<ActivityState>(ActivityState::class.java, named("config_module"))
        config.sdkConfig.isSDKValidated = true
        var error: Throwable? = null
        // Signs in as u2, the user the product click is later attributed to.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret2", email = "ben@example.test")) { e, _, _ -> error = e }
        assertNull(error)
        // Copies the signed-in access token into SessionPreferences as the session id.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
        val events = mutableListOf<AnalyticsEvents>()
        // Every analytics event the host would receive is appended here; the like check below
        // looks for exactly one ContentLike.
        config.config.miriRiaAnalyticsCallback = object : AnalyticsListener {
            override fun onAnalyticsEvent(event: AnalyticsEvents) { events += event }
        }
        // The video is fetched through the repository, so the extra carries the backend's own
        // data. The cast fails the test if the request did not succeed, and single() fails it if
        // the result is not exactly one video.
        val video = runBlocking { get<HomeFeedRepository>(HomeFeedRepository::class.java).getMetaInfo(MetaInfoRequest("video", arrayListOf("v1"))) }
            .let { (it as Result2.Success).value.listVideo!!.single() }

        // The device decodes the backend's PCM media, and the cache the feed screens make before it is there, so the video plays.
        DevicePcmPlayback.installRawAudioCodec()
        app.ui.ExoPreCacheManager.initCache(context)
        val intent = Intent(context, FullScreenPlayerActivity::class.java).putExtra("video_data", video).putExtra("COMMENT_COUNT", 2)
        val activity = Robolectric.buildActivity(FullScreenPlayerActivity::class.java, intent).setup().get()
        val binding = FullScreenPlayerActivity.getBinding(activity)!!

        // The video: its title, creator and the player on its file from the backend.
        assertEquals("Sunrise steps", binding.likesText.text.toString())
        assertEquals("Asha Rao", binding.commentsText.text.toString())
        val player = FullScreenPlayerActivity.getPlayer(activity)!!
        // The media item's URI must point at the backend's copy of v1.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/videos/v1.mp4"))

        // The video plays on its own; a tap pauses it, and tapping the paused video plays it and sends the like
        // event to the host's analytics.
        val end = System.currentTimeMillis() + 10_000
        // Each step idles the main looper for 20 ms of looper time; the loop ends when playback
        // starts or after 10 seconds.
        while (!player.isPlaying && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        activity.togglePlayPause()
        assertTrue(!player.playWhenReady)
        activity.togglePlayPause()
        waitFor { events.any { it.event == AnalyticsEvent.ContentLike } }
        // single() shows that the pause sent no like and the resume sent exactly one, carrying the
        // video id as content_id.
        assertEquals("v1", events.single { it.event == AnalyticsEvent.ContentLike }.properties["content_id"])

        // The product card opens the shop link and records the product click on the backend.
        val list = binding.videoList
        // measure(0, 0) is an UNSPECIFIED spec of size 0 on both sides; the explicit 1080 by 400
        // layout is what creates and binds the child read below.
        list.measure(0, 0); list.layout(0, 0, 1080, 400)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        // Outside SDK mode, the card starts an activity whose data is the product's shop link.
        assertEquals(Uri.parse(BackendServer.store!!.products["p1"]!!.shoppableLink), shadowOf(activity).nextStartedActivity.data)
        waitFor { BackendServer.store!!.events.any { it.event == "product_click" && it.assetId == "v1" } }
        // Exactly one click is stored so far, and it is attributed to the signed-in viewer u2.
        assertEquals("u2", BackendServer.store!!.events.single { it.event == "product_click" }.userId)

        // The "#dance" link opens the hashtag deep link with its id; the creator's name opens her profile.
        val text = binding.descriptionText.text as Spanned
        val start = text.toString().indexOf("#dance")
        // The span covering the tag's first character is looked up and clicked directly. Exactly
        // one HashtagSpan must cover it, and its onClick starts the activity read next.
        text.getSpans(start, start + 1, span.HashtagSpan::class.java).single().onClick(binding.descriptionText)
        // Each nextStartedActivity call removes the intent it returns, so the hashtag and profile
        // checks read separate launches.
        val hashtag = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://hashtagdetail", hashtag.dataString)
        assertEquals("h1", hashtag.getStringExtra("hashtag_id"))
        binding.commentsText.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://userprofile", profile.dataString)
        assertEquals("u1", profile.getStringExtra("USER_ID"))

        // Launched as the SDK, the host opens products: the tap opens nothing and its recorded click reaches the host.
        val hostEvents = java.util.concurrent.CopyOnWriteArrayList<String>()
        config.config.GISdkCallback = object : callbacks.GISdkCallback {
            override fun onSdkEvent(event: sdk.SdkEvent, info: Any?) {}
            override fun onEvent(eventId: String, eventReferenceId: Int) { hostEvents += eventId }
        }
        // Set after the callback is installed and before the second tap, so only that tap runs in
        // SDK mode.
        config.config.launchType = AppConfig.LaunchType.SDK
        list.getChildAt(0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        // The store must now hold two product_click events, the earlier one and this one, and the
        // host callback must have been called.
        waitFor { BackendServer.store!!.events.count { it.event == "product_click" } == 2 && hostEvents.isNotEmpty() }
        assertEquals(2, BackendServer.store!!.events.count { it.event == "product_click" })
        // The host receives the video id as the event id.
        assertEquals("v1", hostEvents.last())
    }
}

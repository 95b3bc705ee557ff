package com.ixletor.playback.view

import android.app.Activity
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import fenvedex.tv.MainActivity
import fenvedex.tv.MainApplication
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.model.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * What the player-view tests share: a 60 s clear WAV on loopback, a player made through
 * "QpNxgPlayer" as JS makes it, and the "QpNxgPlayerView" rendered for it in the app's activity.
 */
class PlayerViewTestSupport {
    val server = MockWebServer()
    val app = ApplicationProvider.getApplicationContext<MainApplication>()
    val host = app.reactNativeHost.reactInstanceManager
    val events get() = host.currentReactContext.emittedEvents

    fun start() {
        // Frames run only as the test moves the clock: a frame that schedules the next one (an
        // animation while playing) would otherwise move the clock itself and never let idling end.
        ShadowChoreographer.setPaused(true)
        disposeExoPlayerVsyncReceiver()
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "view.wav"), durationMs = 240_000).readBytes()
        server.dispatcher = streamOf(wav)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        host.createReactContextInBackground()
    }

    /**
     * With frames paused, Robolectric hands a due frame to the first display-event receiver that hears
     * the clock, whichever Choreographer asked for it. ExoPlayer's frame-release vsync sampler keeps a
     * Choreographer on its own thread for the whole JVM (made with the first ExoPlayer, e.g. by an earlier
     * QpNxgPlayer job test): it took every frame, the main Choreographer drew none, and the rendered view's
     * traversal barrier held back every message to the main looper (the new player's state changes too).
     * The main Choreographer is made first, and the sampler's receiver, if there is one, stops hearing the clock.
     */
    private fun disposeExoPlayerVsyncReceiver() {
        Choreographer.getInstance()
        val sampler = Class.forName("com.google.android.exoplayer2.video.VideoFrameReleaseHelper\$VSyncSampler")
            .getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val choreographer = sampler.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }.get(sampler) ?: return
        val receiver = Choreographer::class.java.getDeclaredField("mDisplayEventReceiver").apply { isAccessible = true }.get(choreographer)
        receiver.javaClass.getMethod("dispose").invoke(receiver)
    }

    /**
     * Idles the main looper in 20 ms steps until done, for at most 20 s of real time: ExoPlayer's
     * own threads run in real time, however far the (fake) clock has moved.
     */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    fun call(method: String, args: String): PromiseImpl =
        host.callNativeMethod("QpNxgPlayer", method, args).also { p -> runUntil { p.isSettled } }

    /** createPlayer, attachListener and load, as the JS side does before rendering the view. */
    fun loadedPlayer(): Int {
        val id = createdPlayer()
        assertTrue(call("load", "[$id]").isResolved)
        runUntil { events.names.contains("stateChange") }
        return id
    }

    /**
     * createPlayer and attachListener: a player the view can be rendered for before it loads,
     * which stays LOADED after loading until something plays it. [extra]: more createPlayer fields (",\"key\":…").
     */
    fun createdPlayer(path: String = "/view.wav", mediaType: String = "OTHER", extra: String = ""): Int {
        val created = call("createPlayer", """[{"mediaURL":"${server.url(path)}","mediaType":"$mediaType"$extra,
            "playbackProperties":{"autoPlayOnLoad":false}}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        val id = (created.value as Number).toInt()
        assertTrue(call("attachListener", "[$id]").isResolved)
        return id
    }

    /** load, as JS calls it once the view is rendered, until the player is LOADED. */
    fun load(id: Int) {
        assertTrue(call("load", "[$id]").isResolved)
        runUntil { QpNxgPlayerModule.playerFor(id)?.playbackState == PlaybackState.LOADED }
        assertEquals(PlaybackState.LOADED, QpNxgPlayerModule.playerFor(id)?.playbackState)
    }

    fun render(props: String): Pair<Activity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = host.createView("QpNxgPlayerView", activity, props)
        layout(view)
        return activity to view
    }

    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1920, 1080)
    }

    fun stop() = server.shutdown()

    companion object {
        /**
         * Serves [media] from the byte a seek asks for, at twice the test stream's rate as a
         * stream arrives: playback keeps near the clock instead of playing the whole file at once.
         */
        fun streamOf(media: ByteArray): Dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val from = request.getHeader("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
                return MockResponse().setResponseCode(if (from > 0) 206 else 200).setHeader("Content-Type", "audio/wav")
                    .apply { if (from > 0) setHeader("Content-Range", "bytes $from-${media.size - 1}/${media.size}") }
                    .setBody(Buffer().write(media, from, media.size - from)).throttleBody(32_000, 1, TimeUnit.SECONDS)
            }
        }

        const val SKIP_INTRO = """{"m_st":0,"m_ed":20,"t":"intro","name":"Skip Intro"}"""
        const val THEME = """{"primaryDark":"#FF101010","primaryLight":"#FF202020","secondaryDark":"#FF303030","secondaryLight":"#FF404040","adMarker":"#FFFFFF00"}"""

        fun metaData(category: String, contentType: String = "VOD", skip: String = SKIP_INTRO) = """{"contentType":"$contentType","category":"$category",
            "title":"Film","purchaseType":"free","episodeTitle":"","rating":"","advisory":"","upNextThreshold":95,
            "videoQualityList":[{"id":1,"displayName":"HD","bitRateValue":3000000},{"id":2,"displayName":"SD","bitRateValue":800000}],
            "skipMetadata":[$skip],
            "captionOptions":{"captionTextSizeOptions":[],"captionColorOptions":[]}}"""
    }
}

fun View.v(id: Int): View = findViewById<View>(id)!!

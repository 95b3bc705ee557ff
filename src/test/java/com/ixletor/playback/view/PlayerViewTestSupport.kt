package com.ixletor.playback.view

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.ixletor.vstb7.player.internal.DevicePcmPlayback
import fenvedex.tv.MainActivity
import fenvedex.tv.MainApplication
import java.io.File
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
        // The player calls its listeners off the main thread, so PlaybackView's every-frame layout
        // would race the controls' text updates: frames are held off and layout is done here.
        ShadowChoreographer.setFrameDelay(Duration.ofDays(1))
        DevicePcmPlayback.installRawAudioCodec()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "view.wav"), durationMs = 240_000).readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        host.createReactContextInBackground()
    }

    /** Idles the main looper until done, for at most 8 s of (fake) clock, well before the stream's end. */
    fun runUntil(done: () -> Boolean) {
        var steps = 0
        while (!done() && steps++ < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
    }

    fun call(method: String, args: String): PromiseImpl =
        host.callNativeMethod("QpNxgPlayer", method, args).also { p -> runUntil { p.isSettled } }

    /** createPlayer, attachListener and load, as the JS side does before rendering the view. */
    fun loadedPlayer(): Int {
        val created = call("createPlayer", """[{"mediaURL":"${server.url("/view.wav")}","mediaType":"OTHER"}]""")
        assertTrue("createPlayer: ${created.value}", created.isResolved)
        val id = (created.value as Number).toInt()
        assertTrue(call("attachListener", "[$id]").isResolved)
        assertTrue(call("load", "[$id]").isResolved)
        runUntil { events.names.contains("stateChange") }
        return id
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
        const val THEME = """{"primaryDark":"#FF101010","primaryLight":"#FF202020","secondaryDark":"#FF303030","secondaryLight":"#FF404040","adMarker":"#FFFFFF00"}"""

        fun metaData(category: String, contentType: String = "VOD") = """{"contentType":"$contentType","category":"$category",
            "title":"Film","purchaseType":"free","episodeTitle":"","rating":"","advisory":"","upNextThreshold":95,
            "videoQualityList":[{"id":1,"displayName":"HD","bitRateValue":3000000},{"id":2,"displayName":"SD","bitRateValue":800000}],
            "skipMetadata":[{"m_st":0,"m_ed":20,"t":"intro","name":"Skip Intro"}],
            "captionOptions":{"captionTextSizeOptions":[],"captionColorOptions":[]}}"""
    }
}

fun View.v(id: Int): View = findViewById<View>(id)!!

package com.ixletor.playback.view

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.internal.DeviceStorageQuota
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Scrubbing the landscape mobile controls' preview bar over a QpNxgPlayer player whose keyframe
 * sprites the stand-in serves: the preview image is the sprite's tile for the scrubbed position,
 * and the player is sought where the scrub stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceStorageQuota::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlsScrubPreviewTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    @Test
    fun scrubbingShowsTheSpriteTileOfThePositionAndSeeksWhereItStops() {
        val media = support.server.dispatcher
        support.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/sprites/")) MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(Buffer().write(sprite(request.path!!.substringAfter("sprite-").substringBefore('.').toInt())))
                else media.dispatch(request)
        }
        // 2 x 2 tiles of 16 x 9, one every 5 s: each sprite covers 20 s of the 240 s stream.
        val id = support.createdPlayer(extra = ""","keyframe":{"name":"${support.server.url("/sprites/sprite-~index~.png")}",
            "columns":2,"rows":2,"height":9,"width":16,"frequency":5}""")
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (activity, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": ${PlayerViewTestSupport.metaData("movie")}, "showKeyFrames": true}""")
        // In the window, as React Native shows it: attached, the bar joins its preview frame.
        activity.setContentView(view)
        support.load(id)
        support.layout(view)

        view.v(R.id.exo_play).performClick()
        player.pauseBy(view, support)
        // The sprites are prefetched once the duration is known; wait until each is in the cache.
        support.runUntil { (0 until 12).all { n -> var cut = false; player.getThumbnail(n * 20_000L) { cut = true }; cut } }

        val bar = view.findViewById<PreviewTimeBar>(R.id.exo_progress)!!
        fun x(fraction: Float) = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        // Pressed at 30 % and dragged to 80 %: the preview is the tile of the 5 s step the drag is at.
        touch(bar, MotionEvent.ACTION_DOWN, x(0.3f))
        touch(bar, MotionEvent.ACTION_MOVE, x(0.8f))
        val scrubbed = bar.progress.toLong()
        assertTrue("scrubbed to $scrubbed", scrubbed in 180_000L..200_000L)
        val preview = (view.findViewById<ImageView>(R.id.keyframe_image)!!.drawable as BitmapDrawable).bitmap
        assertEquals(16, preview.width)
        assertEquals(9, preview.height)
        assertEquals(tileColour((scrubbed / 20_000 + 1).toInt(), ((scrubbed % 20_000) / 5_000).toInt()), preview.getPixel(8, 4))

        touch(bar, MotionEvent.ACTION_UP, x(0.8f))
        support.runUntil { player.currentTimeInWindowMs >= scrubbed }
        assertTrue("at ${player.currentTimeInWindowMs}", player.currentTimeInWindowMs in scrubbed until scrubbed + 3_000)
    }

    private fun touch(bar: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0))
    }

    /** Sprite [n]'s tiles, row by row, each in a colour of its own. */
    private fun sprite(n: Int): ByteArray = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB).run {
        for (x in 0 until 32) for (y in 0 until 18) setRGB(x, y, tileColour(n, (y / 9) * 2 + x / 16))
        ByteArrayOutputStream().also { ImageIO.write(this, "png", it) }.toByteArray()
    }

    private fun tileColour(n: Int, tile: Int) = (0xFF shl 24) or (n * 20 shl 16) or (tile * 60 shl 8) or 0x80
}

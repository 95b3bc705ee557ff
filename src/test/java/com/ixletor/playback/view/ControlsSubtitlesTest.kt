package com.ixletor.playback.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.model.TrackVariantInfo
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The landscape controls' subtitle popup over a stream with two subtitle tracks (a Matroska file
 * with PCM audio and English and Spanish SubRip tracks): it lists the tracks and "Off", picks the
 * player's subtitle track, and styles the sample text with the resource's sizes and colours.
 */
@RunWith(RobolectricTestRunner::class)
class ControlsSubtitlesTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() {
        support.start()
        val mkv = matroska()
        support.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "video/x-matroska").setBody(Buffer().write(mkv))
        }
    }

    @After
    fun tearDown() = support.stop()

    private fun row(view: View, listId: Int, position: Int): View {
        support.layout(view)
        return view.findViewById<RecyclerView>(listId)!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theSubtitlePopupPicksATrackAndStylesTheSampleText() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val meta = PlayerViewTestSupport.metaData("movie", skip = "").replace(
            """"captionOptions":{"captionTextSizeOptions":[],"captionColorOptions":[]}""",
            """"captionOptions":{"captionTextSizeOptions":[{"id":1,"value":"Small","fontSize":12},{"id":2,"value":"Large","fontSize":24}],
                "captionColorOptions":[{"id":1,"backgroundColor":"#FF000000","fontColor":"#FFFFFFFF"},{"id":2,"backgroundColor":"#FFFFFF00","fontColor":"#FF0000FF"}]}""")
        val (_, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME}, "resourceMetaData": $meta}""")
        support.load(id)

        // The stream's subtitle tracks bring the subtitle button; it opens the track list.
        support.runUntil { view.v(R.id.button_subtitle).visibility == View.VISIBLE }
        view.v(R.id.button_subtitle).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.mobile_track_layout).visibility)
        val names = (0..2).map { row(view, R.id.subtitles_header_list_view, it).findViewById<TextView>(R.id.row_item)!!.text.toString() }
        assertEquals(listOf("English", "Español", "Off"), names)

        // Picking Spanish makes it the player's subtitle track.
        row(view, R.id.subtitles_header_list_view, 1).performClick()
        support.runUntil { player.activeTrackVariant(TrackVariantInfo.Type.TEXT).languageCode == "es" }
        assertEquals("es", player.activeTrackVariant(TrackVariantInfo.Type.TEXT).languageCode)
        val sample = view.findViewById<TextView>(R.id.track_text_format_example_text)!!
        assertEquals(View.VISIBLE, sample.visibility)

        // The size and colour options restyle the sample text.
        row(view, R.id.text_track_size_list_view, 1).performClick()
        assertEquals(24f * view.resources.displayMetrics.scaledDensity, sample.textSize)
        row(view, R.id.text_track_format_list_view, 1).performClick()
        assertEquals(Color.parseColor("#FF0000FF"), sample.currentTextColor)
        assertEquals(Color.parseColor("#FFFFFF00"), (sample.background as ColorDrawable).color)

        // "Off" hides the size and colour options and the sample; the close icon closes the popup.
        row(view, R.id.subtitles_header_list_view, 2).performClick()
        assertEquals(View.GONE, sample.visibility)
        assertEquals(View.GONE, view.v(R.id.size_option_container).visibility)
        assertEquals(View.GONE, view.v(R.id.format_option_container).visibility)
        view.v(R.id.close_track_popup_icon).performClick()
        assertEquals(View.GONE, view.v(R.id.mobile_track_layout).visibility)
    }

    /** 20 s of 8 kHz mono PCM with English and Spanish SubRip tracks, as a Matroska file. */
    private fun matroska(): ByteArray {
        val pcm = ByteArray(16_000)
        fun track(number: Int, type: Int, codec: String, language: String, vararg extra: ByteArray) =
            element(0xAE, uint(0xD7, number.toLong()), uint(0x73C5, number.toLong()), uint(0x83, type.toLong()),
                string(0x86, codec), string(0x22B59C, language), *extra)
        val clusters = (0 until 20).map { second ->
            element(0x1F43B675, uint(0xE7, second * 1000L),
                element(0xA3, byteArrayOf(0x81.toByte(), 0, 0, 0x80.toByte()) + pcm))
        }
        val segment = element(0x18538067,
            element(0x1549A966, uint(0x2AD7B1, 1_000_000), float(0x4489, 20_000.0)),
            element(0x1654AE6B,
                track(1, 2, "A_PCM/INT/LIT", "eng", element(0xE1, float(0xB5, 8000.0), uint(0x9F, 1), uint(0x6264, 16))),
                track(2, 0x11, "S_TEXT/UTF8", "eng"),
                track(3, 0x11, "S_TEXT/UTF8", "spa")),
            *clusters.toTypedArray())
        return element(0x1A45DFA3, string(0x4282, "matroska")) + segment
    }

    private fun id(value: Int): ByteArray =
        ByteBuffer.allocate(4).putInt(value).array().dropWhile { it == 0.toByte() }.toByteArray()

    private fun element(id: Int, vararg children: ByteArray): ByteArray {
        val body = ByteArrayOutputStream().apply { children.forEach { write(it) } }.toByteArray()
        // An 8-byte size: 0x01 and the length in the 7 bytes after it.
        val size = ByteBuffer.allocate(8).putLong(body.size.toLong()).array().also { it[0] = 0x01 }
        return id(id) + size + body
    }

    private fun uint(id: Int, value: Long) = element(id, ByteBuffer.allocate(8).putLong(value).array())

    private fun float(id: Int, value: Double) = element(id, ByteBuffer.allocate(8).putDouble(value).array())

    private fun string(id: Int, value: String) = element(id, value.toByteArray())
}

/*
 * Drives CastControlActivity the way JS opens it, through the CastControl module's
 * startCastControlActivity, against a Cast session on the receiver built here. castMovie starts a
 * session and loads movie-1 at 30 s. openFromJs calls the native method with a JSON object, takes
 * the intent it started and builds the activity from that intent. Each click or scrub is followed
 * by idle, so posted work runs before the receiver's state is read. The tests cover the metadata
 * and transport controls, the subtitle popup and its event to JS, and the case with no session.
 */
package fenvedex.tv.views

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.WritableMap
import com.google.android.gms.cast.CastReceiver
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import fenvedex.tv.MainApplication
import fenvedex.tv.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastControlActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * One 600 000 ms stream, movie-1, with a video track (id 1) and English and French text tracks
     * (ids 2 and 3). The subtitle test expects these ids to come back as active track ids.
     */
    private val receiver = CastReceiver("tv-1", "Living Room TV").addStream(
        "movie-1", 600_000, false,
        MediaTrack.Builder(1, MediaTrack.TYPE_VIDEO).build(),
        MediaTrack.Builder(2, MediaTrack.TYPE_TEXT).setLanguage("en").build(),
        MediaTrack.Builder(3, MediaTrack.TYPE_TEXT).setLanguage("fr").build()
    )

    /**
     * Runs everything queued on the main looper, where the session, the activity and its controls
     * post their work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A session with the device, playing movie-1 from 30 s. */
    private fun castMovie() {
        // A session with the receiver is started through the shared CastContext. movie-1 is then
        // loaded with a start time of 30 000 ms, which the activity shows as 00:30.
        val session = CastContext.getSharedInstance(app).sessionManager.startSession(receiver)
        session.remoteMediaClient.load(
            MediaLoadRequestData.Builder().setMediaInfo(MediaInfo.Builder("movie-1").build()).setCurrentTime(30_000).build()
        )
        idle()
    }

    /**
     * metaJson is passed as the single element of the JSON argument array, the same format as the
     * "[]" of a call with no arguments.
     */
    private fun openFromJs(metaJson: String): CastControlActivity {
        app.reactNativeHost.reactInstanceManager
            .callNativeMethod("CastControl", "startCastControlActivity", "[$metaJson]")
        // The module is expected to start the activity by intent. The intent is taken from the
        // shadow application and replayed through Robolectric so that its extras reach the
        // activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CastControlActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CastControlActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Throws right at the lookup if the id is not in the layout, so a wrong id fails here and not
     * at a later use.
     */
    private fun <T : View> CastControlActivity.v(id: Int): T = findViewById<T>(id)!!

    private fun CastControlActivity.text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Searches depth first for the first ListView under view and returns null if there is none. It
     * is used on the popup's content view, where the list sits at some depth.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun startCastControlActivityShowsTheMetadataAndItsControlsActOnTheSession() {
        castMovie()
        val activity = openFromJs("""{"title":"Night Train","metaData":"Season 1 - Episode 2","ratings":["PG-13","HD"]}""")

        assertEquals("Night Train", activity.text(R.id.name_text))
        assertEquals("Season 1 - Episode 2", activity.text(R.id.label_text))
        val ratings = activity.v<ViewGroup>(R.id.ratings_container)
        assertEquals(listOf("PG-13", "HD"), (0 until ratings.childCount).map { (ratings.getChildAt(it) as TextView).text.toString() })
        assertEquals("Casting to Living Room TV", activity.text(R.id.cast_device_name_lb))
        assertEquals("00:30", activity.text(R.id.stream_position_text))

        activity.v<View>(R.id.play_pause_button).performClick(); idle()
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiver.playerState)
        // The position is taken after pausing, so that later steps compare against a fixed value
        // and not a moving one.
        val paused = receiver.position
        activity.v<View>(R.id.forward_button).performClick(); idle()
        // Forward adds 10 000 ms: a pause at 30 000 gives 40 000.
        assertEquals(paused + 10_000, receiver.position)
        activity.v<View>(R.id.rewind_button).performClick(); idle()
        activity.v<View>(R.id.rewind_button).performClick(); idle()
        // Each rewind steps back 10 000 ms: from paused + 10 000, two rewinds end at paused − 10
        // 000. From 30 000 that is 20 000, shown as 00:20.
        assertEquals(paused - 10_000, receiver.position)
        assertEquals("00:20", activity.text(R.id.stream_position_text))

        val seekBar = activity.v<SeekBar>(R.id.seek_bar)
        // The bar's max is the stream's 600 000 ms duration, so its progress is in milliseconds.
        assertEquals(600_000, seekBar.max)
        // The listener is driven by hand: start tracking, set the progress, stop tracking. The
        // seek to 300 000 ms is expected only after the stop.
        val scrub = shadowOf(seekBar).onSeekBarChangeListener
        scrub.onStartTrackingTouch(seekBar)
        seekBar.progress = 300_000
        scrub.onStopTrackingTouch(seekBar); idle()
        assertEquals(300_000L, receiver.position)

        activity.v<View>(R.id.play_pause_button).performClick(); idle()
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, receiver.playerState)
    }

    @Test
    fun choosingASubtitleSetsTheReceiverTrackAndTellsJs() {
        // The React context is created before casting, so events the activity emits are recorded
        // in js.emittedEvents.
        val js = app.reactNativeHost.reactInstanceManager.apply { createReactContextInBackground() }.currentReactContext!!
        castMovie()
        val activity = openFromJs("""{"title":"Night Train"}""")
        val subtitles = activity.v<View>(R.id.subtitle_selection_container)
        assertEquals(View.VISIBLE, subtitles.visibility)

        subtitles.performClick(); idle()
        // The track list opens in a popup window, not in the activity's layout, so it is found
        // from the latest popup of the shadow application.
        val list = findList(shadowOf(app).latestPopupWindow.contentView)!!
        // Rows are made straight from the adapter with a null convertView, so each one is a fresh
        // view carrying its radio button.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<RadioButton>(R.id.track_item)!! }
        // An "Off" row comes first, then one row for each text track, labelled by its language:
        // "en" as English and "fr" as français. The video track gets no row.
        assertEquals(listOf("Off", "English", "français"), rows.map { it.text.toString() })
        assertTrue(rows[0].isChecked)

        rows[2].performClick(); idle()
        // Row 2 is the French track, id 3, which becomes the only active track. The event to JS
        // carries its language code "fr".
        assertArrayEquals(longArrayOf(3), receiver.mediaStatus!!.activeTrackIds)
        val events = js.emittedEvents
        assertEquals("subTitleSelected", events.names.last())
        assertEquals("fr", (events.payloads.last() as WritableMap).toHashMap()["languageCode"])

        rows[0].performClick(); idle()
        // Choosing "Off" leaves no active track at all.
        assertArrayEquals(longArrayOf(), receiver.mediaStatus!!.activeTrackIds)
    }

    @Test
    fun withoutASessionTheControllerCloses() {
        val activity = openFromJs("""{"title":"Night Train"}""")
        // Without castMovie there is no session, so the activity is finishing right after setup.
        assertTrue(activity.isFinishing)
    }
}

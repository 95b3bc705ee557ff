package com.ixletor.playback.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.ReadableMap
import com.ixletor.R
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.PlaybackState
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The landscape mobile controls of the "QpNxgPlayerView" over a QpNxgPlayer player: play/pause and
 * the 10 s seeks act on the player; skip intro, the rating, the up-next list, the episode list
 * and the next-episode card follow the player's progress and send their events to JS.
 */
@RunWith(RobolectricTestRunner::class)
class ControlsMobileTest {
    private val support = PlayerViewTestSupport()

    @Before
    fun setUp() = support.start()

    @After
    fun tearDown() = support.stop()

    @Test
    fun playPauseAndTheTenSecondSeeksActOnThePlayer() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (_, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": ${PlayerViewTestSupport.metaData("movie")}}""")
        support.load(id)

        view.v(R.id.exo_play).performClick()
        support.runUntil { player.playbackState == PlaybackState.STARTED }
        assertEquals(PlaybackState.STARTED, player.playbackState)
        assertEquals(View.VISIBLE, view.v(R.id.exo_pause).visibility)

        view.v(R.id.exo_pause).performClick()
        support.runUntil { player.playbackState == PlaybackState.PAUSED }
        assertEquals(PlaybackState.PAUSED, player.playbackState)
        assertEquals(View.VISIBLE, view.v(R.id.exo_play).visibility)
        assertEquals(View.INVISIBLE, view.v(R.id.exo_pause).visibility)

        // Paused, the position moves only with the seeks the icons ask for: 10 s on from the
        // position the player last reported, and back.
        val paused = player.currentTimeInWindowMs
        view.v(R.id.seek_fwd_icon).performClick()
        support.runUntil { player.currentTimeInWindowMs == paused + 10_000 }
        assertEquals(paused + 10_000, player.currentTimeInWindowMs)
        view.v(R.id.seek_rwd_icon).performClick()
        support.runUntil { player.currentTimeInWindowMs == paused }
        assertEquals(paused, player.currentTimeInWindowMs)
    }

    @Test
    fun skipIntroRatingAndTheUpNextListFollowTheProgressOfAMovie() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val meta = PlayerViewTestSupport.metaData("movie").replace(""""rating":"""", """"rating":"U/A 13+""")
            .replace(""""advisory":"""", """"advisory":"Violence""")
        val (_, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": $meta, "upNextData": ${upNext("movie")}}""")
        support.load(id)
        val events = support.events

        // Playing inside the intro (0-20 s): the rating slides in and the skip button shows.
        view.v(R.id.exo_play).performClick()
        support.runUntil { view.v(R.id.skip_option_container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.v(R.id.rating_layout).visibility)
        assertEquals(support.app.getString(R.string.rating, "U/A 13+"), view.findViewById<TextView>(R.id.rating)!!.text.toString())
        assertEquals("Skip Intro", view.findViewById<TextView>(R.id.skip_label)!!.text.toString())
        player.pauseBy(view, support)

        // Skipping seeks 2 s past the intro's end and tells JS which segment was skipped.
        view.v(R.id.skip_button).performClick()
        assertEquals("intro", events.payloads[events.names.indexOf("skipOptionSelected")])
        support.runUntil { player.currentTimeInWindowMs == 22_000L }
        assertEquals(22_000L, player.currentTimeInWindowMs)
        support.runUntil { view.v(R.id.skip_option_container).visibility == View.GONE }
        assertEquals(View.GONE, view.v(R.id.skip_option_container).visibility)

        // Past the up-next threshold (95 % of 240 s) the suggested movies show; picking one goes to JS.
        player.seek(230_000)
        support.runUntil { view.v(R.id.horizontal_list_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.v(R.id.horizontal_list_layout).visibility)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.horizontal_video_list_view)!!.adapter!!.itemCount)
        support.listRow(view, 1).v(R.id.up_next_item_image).performClick()
        val picked = events.payloads[events.names.lastIndexOf("upNextListSelected")] as ReadableMap
        assertEquals("suggestedMovies", picked.getString("type"))
        assertEquals(1, picked.getInt("selectedPosition"))
        assertEquals(View.GONE, view.v(R.id.horizontal_list_layout).visibility)
    }

    @Test
    fun anEpisodeListsItsEpisodesAndCountsDownToTheNextEpisode() {
        val id = support.createdPlayer()
        val player = QpNxgPlayerModule.playerFor(id)!!
        val (_, view) = support.render("""{"playerID": $id, "appTheme": ${PlayerViewTestSupport.THEME},
            "resourceMetaData": ${PlayerViewTestSupport.metaData("tvepisode")}, "episodeList": ${upNext("ep")},
            "episodeUpNextData": {"resourceId":"ep-next","title":"Episode 2","formattedRunningTime":"40m",
            "longDescription":"","imageUrl":"","isPremium":false,"tagName":null,"selectedPosition":0}}""")
        support.load(id)
        val events = support.events

        view.v(R.id.exo_play).performClick()
        support.runUntil { player.playbackState == PlaybackState.STARTED }
        player.pauseBy(view, support)

        // The episodes button lists the season; picking an episode goes to JS and closes the list.
        assertEquals(View.VISIBLE, view.v(R.id.button_episodes).visibility)
        view.v(R.id.button_episodes).performClick()
        assertEquals(View.VISIBLE, view.v(R.id.horizontal_list_layout).visibility)
        support.listRow(view, 0).v(R.id.up_next_item_image).performClick()
        val picked = events.payloads[events.names.lastIndexOf("upNextListSelected")] as ReadableMap
        assertEquals("episodeList", picked.getString("type"))
        assertEquals(0, picked.getInt("selectedPosition"))
        assertEquals(View.GONE, view.v(R.id.horizontal_list_layout).visibility)

        // Past the threshold the next episode's card counts down 10 s, then JS is told to play it.
        player.seek(230_000)
        support.runUntil { view.v(R.id.episode_up_next_container).visibility == View.VISIBLE }
        assertEquals("Episode 2", view.findViewById<TextView>(R.id.resource_title)!!.text.toString())
        assertTrue(!events.names.contains("upNextSelected"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals("ep-next", events.payloads[events.names.indexOf("upNextSelected")])
        assertEquals(View.GONE, view.v(R.id.episode_up_next_container).visibility)
    }

    companion object {
        fun upNext(prefix: String) = """[
            {"resourceId":"$prefix-1","title":"One","formattedRunningTime":"1h","longDescription":"First",
             "imageUrl":"","isPremium":false,"tagName":null,"selectedPosition":0},
            {"resourceId":"$prefix-2","title":"Two","formattedRunningTime":"2h","longDescription":"Second",
             "imageUrl":"","isPremium":true,"tagName":null,"selectedPosition":0}]"""
    }
}

/** Pauses with the controls' pause button, once the player plays. */
fun Player.pauseBy(view: View, support: PlayerViewTestSupport) {
    support.runUntil { playbackState == PlaybackState.STARTED }
    view.v(R.id.exo_pause).performClick()
    support.runUntil { playbackState == PlaybackState.PAUSED }
    assertEquals(PlaybackState.PAUSED, playbackState)
}

/** The row at [position] of the horizontal up-next/episode list, scrolled to and laid out. */
fun PlayerViewTestSupport.listRow(view: View, position: Int): View {
    val list = view.findViewById<RecyclerView>(R.id.horizontal_video_list_view)!!
    list.scrollToPosition(position)
    layout(view)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

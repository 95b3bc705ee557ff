package com.ixletor.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.test.core.app.ApplicationProvider
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rest of a player's life as JS drives "QpNxgPlayer": media metadata updates reach the
 * player's media session (what the system's media controls show), stop settles once the player
 * is idle, and dispose forgets the player, whose id then rejects calls and is handed out again.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerSessionTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val js = QpNxgPlayerJs(app, mapOf("/episode.wav" to 20_000))

    @After
    fun tearDown() = js.shutdown()

    /**
     * The metadata the player's media session holds. Robolectric's MediaController answers only
     * what a test sets on it, so the session's own copy is read.
     */
    private fun sessionMetadata(id: Int): MediaMetadataCompat? {
        val session = QpNxgPlayerModule.playerFor(id)!!.playerAdapter.mediaSession
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
        val field = generateSequence<Class<*>>(impl.javaClass) { it.superclass }.firstNotNullOf { c ->
            c.declaredFields.firstOrNull { it.name == "mMetadata" }
        }
        return field.apply { isAccessible = true }.get(impl) as MediaMetadataCompat?
    }

    @Test
    fun metadataReachesTheMediaSessionStopSettlesWhenIdleAndDisposeForgetsThePlayer() {
        val id = js.create(""""mediaURL":"${js.url("/episode.wav")}","mediaType":"OTHER",
            "mediaMetadata":{"TITLE":"Episode 1","ARTIST":"The Show"}""")
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { js.states(id).contains("STARTED") }

        js.resolve("updateMediaMetadata", id, """{"TITLE":"Episode 2","ARTIST":"The Show","DURATION":20000}""")
        js.runUntil { sessionMetadata(id)?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == "Episode 2" }
        val metadata = sessionMetadata(id)!!
        assertEquals("Episode 2", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertEquals("The Show", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        assertEquals(20_000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))

        js.resolve("stop", id)
        assertEquals("IDLE", js.states(id).last())

        js.resolve("dispose", id)
        assertNull(QpNxgPlayerModule.playerFor(id))
        js.call("play", id).let { assertTrue(it.isSettled && !it.isResolved) }
        // The freed top id is handed out again.
        assertEquals(id, (js.resolve("createPlayer", """{"mediaURL":"${js.url("/episode.wav")}","mediaType":"OTHER"}""") as Number).toInt())
    }
}

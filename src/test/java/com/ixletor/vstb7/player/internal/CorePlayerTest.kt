/*
 * Builds real players through PlayerBuilder and MediaPlaylistPlayerBuilder against WAV files
 * served by MockWebServer. A listener records what each player reports, and the test steps
 * Robolectric's main looper until the expected event shows up. Most tests follow one order: build,
 * add a listener, load, wait for LOADED, play, then wait on a condition and assert. The last
 * player built is held in a field so tearDown can stop it before the server shuts down. A few
 * tests call the metadata and bundle conversions directly, with no player.
 */
package com.ixletor.vstb7.player.internal

import android.app.Application
import android.media.MediaMetadata
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The video player as the app builds it (PlayerBuilder -> CorePlayer -> ExoPlayerAdapter ->
 * ExoPlayer), playing a small clear progressive stream (PCM in WAV) served on loopback. Decoding
 * is the device's part: Robolectric's MediaCodec shadows get the platform's raw-audio codec.
 */
@RunWith(RobolectricTestRunner::class)
class CorePlayerTest {

    private val server = MockWebServer()
    private lateinit var app: Application
    private var player: Player? = null
    /**
     * Lazy because app is only set in setUp; the four-minute file is written the first time the
     * dispatcher serves /long.wav.
     */
    private val longWav by lazy { DevicePcmPlayback.writeWav(File(app.cacheDir, "long.wav"), durationMs = 240_000).readBytes() }

    /**
     * Keeps every callback's arguments in order. states and seeking each get one entry per state
     * change, so their indices line up. Copy-on-write lists and a volatile flag let runUntil's
     * checks read them as callbacks append.
     */
    private class Recorder : Player.Listener {
        val states = CopyOnWriteArrayList<PlaybackState>()
        val progress = CopyOnWriteArrayList<Long>()
        val durations = CopyOnWriteArrayList<Long>()
        val seeking = CopyOnWriteArrayList<SeekingState>()
        val errors = CopyOnWriteArrayList<Error>()
        @Volatile var ended = false

        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
            states.add(playbackState)
            seeking.add(seekingState)
        }

        override fun onProgressUpdate(currentPlayback: Long, totalPlayback: Long) {
            progress.add(currentPlayback)
            durations.add(totalPlayback)
        }

        override fun onError(error: Error) {
            errors.add(error)
        }

        override fun onStreamEnded() {
            ended = true
        }
    }

    @Before
    fun setUp() {
        // The raw-audio codec has to be in place before any player decodes the PCM.
        DevicePcmPlayback.installRawAudioCodec()
        app = ApplicationProvider.getApplicationContext()
        val wav = DevicePcmPlayback.writeWav(File(app.cacheDir, "clear.wav"), durationMs = 10_000).readBytes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/clear.wav" || request.path == "/second.wav") {
                    MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
                } else if (request.path == "/long.wav") {
                    MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(longWav))
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // Stops the last player built, if any, before the server goes away.
        player?.stop()
        server.shutdown()
    }

    /**
     * Sets up a clear progressive source for the served path and records the player in the field
     * for tearDown.
     */
    private fun build(path: String, properties: PlaybackProperties = PlaybackProperties()): Player =
        PlayerBuilder()
            .mediaURL(server.url(path).toString())
            .mediaType(MediaType.OTHER)
            .drmScheme(DRMScheme.NONE)
            .playbackProperties(properties)
            .build(app)
            .also { player = it }

    /** Runs the main looper with the clock moving until [done] or 20 s of wall time. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The short real sleep gives the server and loader threads wall time, since idleFor
            // only moves Robolectric's clock and runs the main looper's tasks.
            Thread.sleep(2)
        }
    }

    @Test
    fun playsALoopbackStreamToTheEndWithStateAndProgressEvents() {
        val recorder = Recorder()
        val player = build("/clear.wav")
        player.addListener(recorder)

        player.load()
        runUntil { recorder.states.contains(PlaybackState.LOADED) }
        player.play()
        runUntil { recorder.ended || recorder.errors.isNotEmpty() }

        assertTrue("errors: ${recorder.errors}", recorder.errors.isEmpty())
        assertTrue(recorder.ended)
        // distinct collapses repeated states, so this checks only the order in which the first
        // three appear.
        assertEquals(
            listOf(PlaybackState.LOADING, PlaybackState.LOADED, PlaybackState.STARTED),
            recorder.states.distinct().take(3)
        )
        // Progress reports the stream's duration (10 s of PCM).
        assertTrue("durations: ${recorder.durations}", recorder.durations.any { it in 9_900..10_100 })
    }

    @Test
    fun aMissingStreamGivesTheMappedPlaybackError() {
        val recorder = Recorder()
        val player = build("/missing.wav")
        player.addListener(recorder)

        player.load()
        runUntil { recorder.errors.isNotEmpty() }

        // HTTP 404 is an IO error of the source: "unknown source error", 131585 in the player's
        // component range.
        assertEquals(131585 or 0x400000, recorder.errors.first().errorCode)
        // After the error, the player is still expected to go through STOPPING.
        runUntil { recorder.states.contains(PlaybackState.STOPPING) }
        assertTrue(recorder.states.contains(PlaybackState.STOPPING))
    }

    @Test
    fun transportPausesResumesAndSeeks() {
        val recorder = Recorder()
        // 4 minutes, so that the stream cannot end before the pause lands.
        val player = build("/long.wav")
        player.addListener(recorder)

        // No load call comes before this play; the test relies on play loading the stream itself.
        player.play()
        // Playing for real (progress reported): the player's own play events have come in before the pause.
        runUntil { recorder.states.contains(PlaybackState.STARTED) && recorder.progress.isNotEmpty() }
        player.pause()
        runUntil { recorder.states.contains(PlaybackState.PAUSED) }
        assertEquals(PlaybackState.PAUSED, player.playbackState)

        player.play()
        // Waits until a STARTED comes after the last PAUSED, that is, until playback has resumed.
        runUntil { recorder.states.lastIndexOf(PlaybackState.STARTED) > recorder.states.lastIndexOf(PlaybackState.PAUSED) }
        // 236 000 of 240 000 ms leaves four seconds, so the stream reaches its end soon after.
        player.seek(236_000)
        // Waits for a seek to have become active and for the latest seeking state to be back to
        // INACTIVE.
        runUntil { recorder.seeking.contains(SeekingState.ACTIVE) && recorder.seeking.last() == SeekingState.INACTIVE }
        assertTrue((player.rawPlayer as ExoPlayer).currentPosition >= 236_000)
        runUntil { recorder.ended }
        assertTrue(recorder.ended)
    }

    @Test
    fun aSeekBeforeLoadBecomesTheStartPosition() {
        val recorder = Recorder()
        val player = build("/clear.wav")
        player.addListener(recorder)

        // The seek is issued before load; the first progress report must then be at or after 1 000
        // ms.
        player.seek(1000)
        player.load()
        runUntil { recorder.states.contains(PlaybackState.LOADED) }
        player.play()
        runUntil { recorder.progress.isNotEmpty() }

        assertTrue("states: ${recorder.states} progress: ${recorder.progress}", recorder.progress.isNotEmpty() && recorder.progress.first() >= 1000)
    }

    @Test
    fun theDownloadIdIsWrittenUnderTheKeyTheSourceBundleReads() {
        val item = com.ixletor.vstb7.player.MediaPlaylistItem.Builder(
            com.ixletor.vstb7.player.MediaPlaylistItem.BaseConfiguration(server.url("/clear.wav").toString(), MediaType.OTHER)
        ).downloadConfiguration(com.ixletor.vstb7.player.MediaPlaylistItem.DownloadConfiguration("dl-1")).build()

        // Items are keyed by list position, and the single item sits at index 0.
        val bundle = listOf(item).toMediaItemBundleWithDownloadConfig()

        // fromMediaSourceBundle looks an item's download id up as "download-id_<index>".
        assertEquals("dl-1", bundle.getString("download-id_0"))
    }

    @Test
    fun aQueueMovesToItsNextItem() {
        val transitions = CopyOnWriteArrayList<com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo>()
        // Only state changes and item transitions are needed here, so a bare listener is used
        // instead of Recorder.
        val recorder = object : Player.Listener {
            val states = CopyOnWriteArrayList<PlaybackState>()
            override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
                states.add(playbackState)
            }
            override fun onMediaPlaylistItemTransition(mediaPlaylistItemTransitionInfo: com.ixletor.vstb7.player.MediaPlaylistItemTransitionInfo) {
                transitions.add(mediaPlaylistItemTransitionInfo)
            }
        }
        fun item(path: String) = com.ixletor.vstb7.player.MediaPlaylistItem.Builder(
            com.ixletor.vstb7.player.MediaPlaylistItem.BaseConfiguration(server.url(path).toString(), MediaType.OTHER)
        ).build()
        val player = com.ixletor.vstb7.player.MediaPlaylistPlayerBuilder()
            .mediaPlaylistItems(listOf(item("/clear.wav"), item("/second.wav")))
            .build(app)
            .also { this.player = it }
        player.addListener(recorder)

        player.load()
        runUntil { recorder.states.contains(PlaybackState.LOADED) }
        player.play()
        // The skip to the next item is requested right after play, with no wait for STARTED.
        player.seekToNextMediaPlaylistItem()
        // Both items are served the same bytes, so only the URL's path tells the second item
        // apart.
        runUntil { transitions.any { it.mediaPlaylistItem.baseConfiguration.contentURL.endsWith("/second.wav") } }

        assertTrue("transitions: $transitions", transitions.any { it.mediaPlaylistItem.baseConfiguration.contentURL.endsWith("/second.wav") })
    }

    @Test
    fun theStreamsAudioTrackIsAvailableAndActive() {
        val recorder = Recorder()
        val player = build("/clear.wav")
        player.addListener(recorder)

        player.load()
        runUntil { recorder.states.contains(PlaybackState.LOADED) }
        player.play()
        runUntil { recorder.states.contains(PlaybackState.STARTED) }

        val available = player.availableTrackVariants(com.ixletor.vstb7.player.model.TrackVariantInfo.Type.AUDIO)
        // The WAV holds one PCM audio stream, which shows up as a single variant of MIME type
        // audio/raw.
        assertEquals(1, available.size)
        assertEquals("audio/raw", available[0].mimeType)
        assertEquals(available[0].id, player.activeTrackVariant(com.ixletor.vstb7.player.model.TrackVariantInfo.Type.AUDIO).id)
    }

    @Test
    fun tunnelingModeReachesTheTrackSelector() {
        val recorder = Recorder()
        val player = build("/clear.wav", PlaybackProperties(tunnelingMode = true))
        player.addListener(recorder)

        player.load()
        runUntil { recorder.states.contains(PlaybackState.LOADED) }

        val selector = (player.rawPlayer as ExoPlayer).trackSelector as DefaultTrackSelector
        // The build's tunnelingMode property shows up in the ExoPlayer track selector's parameters
        // once the player has loaded.
        assertTrue(selector.parameters.tunnelingEnabled)
    }

    @Test
    fun metadataGivenRightAfterLoadDoesNotStopTheLoad() {
        val recorder = Recorder()
        val player = build("/clear.wav")
        player.addListener(recorder)

        player.load()
        // Called right after load, with no looper step between the two.
        player.updateMediaMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Episode 1").build())
        runUntil { recorder.states.contains(PlaybackState.LOADED) }

        assertTrue("errors: ${recorder.errors}", recorder.errors.isEmpty())
        assertTrue(recorder.states.contains(PlaybackState.LOADED))
    }

    @Test
    fun artistAndAlbumArtistStaySeparateInTheExoMetadata() {
        val metadata = MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Artist")
            .putString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST, "The Album Artist")
            .build()

        // Each of the two keys has to reach its own Exo field, rather than one value filling both.
        val exoMetadata = metadata.toExoplayerMetadata(null)

        assertEquals("The Artist", exoMetadata.artist.toString())
        assertEquals("The Album Artist", exoMetadata.albumArtist.toString())
    }

    @Test
    fun currentItemMetadataOfAnItemWithoutTrackCountKeepsTheDuration() {
        val exoMetadata = com.google.android.exoplayer2.MediaMetadata.Builder().setTitle("Title").build()

        // The Exo metadata has a title and no track count; 5000 ms is passed as the duration and
        // must come back under METADATA_KEY_DURATION.
        val metadata = exoMetadata.getCurrentItemMetadata(5000L)

        assertEquals(5000L, metadata.getLong(MediaMetadata.METADATA_KEY_DURATION))
    }

    @Test
    fun currentItemMetadataWithoutTrackCountKeepsTitleArtistAndAlbum() {
        val exoMetadata = com.google.android.exoplayer2.MediaMetadata.Builder()
            .setTitle("Title").setArtist("Artist").setAlbumTitle("Album").build()

        val metadata = exoMetadata.getCurrentItemMetadata(5000L)

        // Same case without a track count: title, artist and album title map to the platform keys
        // TITLE, ARTIST and ALBUM.
        assertEquals(listOf("Title", "Artist", "Album"), listOf(MediaMetadata.METADATA_KEY_TITLE,
            MediaMetadata.METADATA_KEY_ARTIST, MediaMetadata.METADATA_KEY_ALBUM).map { metadata.getString(it) })
    }
}

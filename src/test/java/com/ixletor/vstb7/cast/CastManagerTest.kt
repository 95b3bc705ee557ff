/*
 * Drives CastManager and its cast player against a simulated Cast receiver inside Robolectric,
 * wired to a PlayerReceiverApplication that records the user context it accepts. The listener
 * objects append each callback to events and errors, and each player state and progress tick to
 * states and progress, so the tests assert on recorded history. Each test starts with
 * connectedManager: it waits for the manager's CastContext, announces the device and starts a
 * session, and that session creates castPlayer. Replies travel across the IO dispatcher and the
 * main looper, so each wait goes through awaitUntil instead of a single idle.
 */
package com.ixletor.vstb7.cast

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.CastReceiver
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.ixletor.castreceiver.PlayerReceiverApplication
import com.ixletor.vstb7.cast.model.CastAsset
import com.ixletor.vstb7.cast.model.CastPlatformAsset
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.model.SeekingState
import com.ixletor.vstb7.player.model.TrackVariantInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CastManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val receiverApp = PlayerReceiverApplication()
    /**
     * A 630 000 ms stream with one English text track of id 2. The ad break test expects a 600 000
     * ms window once its 30 000 ms break is left out. setApplication sends the receiver-side
     * messages to receiverApp.
     */
    private val receiver = CastReceiver("tv-1", "Living Room TV").addStream(
        "movie-1", 630_000, false,
        MediaTrack.Builder(2, MediaTrack.TYPE_TEXT).setLanguage("en").build()
    ).also { it.setApplication(receiverApp) }

    /**
     * The first test compares events after distinct(), because the same callback, such as
     * deviceAvailable, can arrive several times.
     */
    private val events = mutableListOf<String>()
    /**
     * This list takes nulls because onSessionEnded passes a nullable error. Tests read
     * errors.last() right after the event they waited for.
     */
    private val errors = mutableListOf<Error?>()
    private val stateListener = object : CastManagerStateListener {
        override fun onCastDeviceAvailable() { events += "deviceAvailable" }
        override fun onCastManagerInitializationSuccess() { events += "initialized" }
        override fun onCastManagerInitializationFailure(error: Error) { events += "initFailed"; errors += error }
        override fun onDeviceRegistered() { events += "registered" }
        override fun onDeviceRegistrationError(error: Error) { events += "registrationError"; errors += error }
        override fun onSessionStarted(deviceName: String) { events += "started:$deviceName" }
        override fun onSessionStartError(error: Error) { events += "startError" }
        override fun onSessionEnded(error: Error?) { events += "ended"; errors += error }
        override fun onSessionSuspended() { events += "suspended" }
        override fun onSessionResumed(deviceName: String) { events += "resumed:$deviceName" }
        override fun onPlaybackAuthorisationError(error: Error) { events += "authError" }
        override fun onPlaybackAuthorised() { events += "authorised" }
        override fun onCustomError(error: Error?) { events += "customError" }
    }
    private val states = mutableListOf<PlaybackState>()
    private val progress = mutableListOf<Pair<Long, Long>>()
    private val playerListener = object : Player.Listener {
        override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
            states += playbackState
        }
        override fun onProgressUpdate(currentPlayback: Long, totalPlayback: Long) { progress += currentPlayback to totalPlayback }
    }

    /**
     * Runs the tasks already due on the paused main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (messages also travel on the IO dispatcher). */
    private fun awaitUntil(done: () -> Boolean) {
        // 400 rounds with a 5 ms sleep each give the IO side roughly two seconds of real time. The
        // timeout message includes the recorded events to show how far the flow got.
        repeat(400) {
            idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out; events=$events")
    }

    /** A manager with its listener, connected to the device. */
    private fun connectedManager(): CastManager {
        // ANDROID_ID is filled in before CastManager is constructed, so it already has a value
        // from the moment the manager exists.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        val manager = CastManager(app)
        manager.registerCastManagerStateListener(stateListener)
        // castContext starts out null and is set asynchronously. The device and session steps
        // below need the shared CastContext to exist first.
        awaitUntil { manager.castContext != null }
        val castContext = CastContext.getSharedInstance(app)
        castContext.deviceAvailable(receiver)
        // Starting the session produces castPlayer and the started:tv-1 event. The idle that
        // follows delivers those callbacks before the caller checks them.
        castContext.sessionManager.startSession(receiver)
        idle()
        return manager
    }

    /**
     * The default of -1 is passed through unchanged as initialPlaybackPositionMs. Tests that need
     * a known start position pass 40 000.
     */
    private fun asset(startMs: Long = -1) = CastAsset(
        "user-token",
        CastPlatformAsset("movie-1", ConsumptionType.VOD, "movie", MediaType.DASH, DrmType.NONE, initialPlaybackPositionMs = startMs)
    )

    @Test
    fun aSessionGetsAPlayerAndRegisteringTheUserReachesTheReceiver() {
        val manager = connectedManager()
        // Every cast state change but "no devices" counts as a device being available.
        assertEquals(listOf("initialized", "deviceAvailable", "started:tv-1"), events.distinct())
        assertNotNull(manager.castPlayer)

        // The token goes out with device id tv-1. The assertions below read what the receiver
        // stored, including a proxy client whose name is CAST_DEVICE and whose id is tv-1.
        manager.registerUserData(PlatformClient.Default, "tv-1", "user-token")
        awaitUntil { "registered" in events }
        val context = receiverApp.userContext!!
        assertEquals("user-token", context.getString("userAuthToken"))
        assertEquals("tv-1", context.getJSONObject("platformProxyClient").getString("id"))
        assertEquals(ProxyPlatformClient.CAST_DEVICE, context.getJSONObject("platformProxyClient").getString("name"))
    }

    @Test
    fun theReceiverRefusingTheUserContextReachesTheListenerAsAnError() {
        val manager = connectedManager()
        // With an empty token the receiver refuses the context. The refusal comes back as a 401
        // error carrying the receiver's message, and receiverApp keeps no user context.
        manager.registerUserData(PlatformClient.Default, "tv-1", "")
        awaitUntil { "registrationError" in events }
        assertEquals(401, errors.last()!!.errorCode)
        assertEquals("User context without token or clients", errors.last()!!.errorMessage)
        assertNull(receiverApp.userContext)
    }

    @Test
    fun theCastPlayerDrivesTheReceiverAndReportsItsState() {
        val player = connectedManager().castPlayer!!
        player.addListener(playerListener)
        idle()
        player.loadMedia(asset(startMs = 40_000), MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        // The test waits for both sides because the player's state follows the receiver's status
        // asynchronously: the receiver must be playing and the player must report STARTED.
        awaitUntil { receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING && player.playbackState == PlaybackState.STARTED }
        // The receiver starts at the asset's initialPlaybackPositionMs of 40 000, which shows the
        // load passed the start position through.
        assertEquals(40_000L, receiver.position)
        // The whole CastAsset travels in customData under castAsset, and the platform asset's id
        // arrives as mediaID.
        assertEquals("movie-1", receiver.mediaStatus!!.mediaInfo.customData.getJSONObject("castAsset").getJSONObject("platformAsset").getString("mediaID"))

        player.pause()
        awaitUntil { player.playbackState == PlaybackState.PAUSED }
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiver.playerState)

        player.seek(100_000, null)
        awaitUntil { receiver.position == 100_000L }
        // Seeking resumes playback.
        awaitUntil { player.playbackState == PlaybackState.STARTED }

        player.stop()
        awaitUntil { player.playbackState == PlaybackState.IDLE }
        // Stopping leaves the receiver idle with the reason CANCELED, while the player reports
        // IDLE.
        assertEquals(MediaStatus.IDLE_REASON_CANCELED, receiver.idleReason)
    }

    @Test
    fun theActiveTrackAskedWhenPlaybackStartsBeforeTheLoadResultIsUnknown() {
        val player = connectedManager().castPlayer!!
        val active = mutableListOf<TrackVariantInfo>()
        val listener = object : Player.Listener {
            override fun onStateChange(playbackState: PlaybackState, bufferingState: BufferingState, seekingState: SeekingState) {
                // This runs inside the STARTED callback, before the load result has arrived, so
                // the expected track is UNKNOWN and not English track 2.
                if (playbackState == PlaybackState.STARTED) active += player.activeTrackVariant(TrackVariantInfo.Type.TEXT)
            }
        }
        player.addListener(listener)
        idle()
        player.loadMedia(asset(), MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        awaitUntil { active.isNotEmpty() }
        assertEquals(TrackVariantInfo.UNKNOWN, active.first())
    }

    @Test
    fun reportedTimeLeavesOutTheAdBreaksTheReceiverAnnounces() {
        val manager = connectedManager()
        val player = manager.castPlayer!!
        player.addListener(playerListener)
        manager.registerUserData(PlatformClient.Default, "tv-1", "user-token")
        awaitUntil { "registered" in events }
        // An info message on the app namespace announces a 30 000 ms preroll at offset 0. The test
        // waits for it to reach player.adBreaks before loading.
        receiver.send(
            PlayerReceiverApplication.NAMESPACE,
            """{"messageName":"adBreaks","messageType":"info","messageOrigin":"receiver",
               "message":[{"adID":"pre","adStartTimeOffsetMs":0,"durationMs":30000}]}"""
        )
        awaitUntil { player.adBreaks.isNotEmpty() }
        player.loadMedia(asset(startMs = 40_000), MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        awaitUntil { player.playbackState == PlaybackState.STARTED }

        player.pause()
        awaitUntil { player.playbackState == PlaybackState.PAUSED }
        val position = receiver.position

        // Moving the looper clock 1100 ms forward lets any progress report scheduled in that span
        // run while the player is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The 30 000 ms break is subtracted from the receiver position: a receiver at 70 000
        // reports 40 000. The window is the 630 000 ms stream minus the break, which gives 600
        // 000.
        assertEquals(position - 30_000 to 600_000L, progress.last())
        assertEquals(position - 30_000, player.currentTimeInWindowMs)
        assertEquals(600_000L, player.currentWindowDurationMs)
    }

    @Test
    fun theReportedTimeIsKeptWithNoListener() {
        val player = connectedManager().castPlayer!!
        player.loadMedia(asset(startMs = 40_000), MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        awaitUntil { player.playbackState == PlaybackState.STARTED }
        player.pause()
        awaitUntil { player.playbackState == PlaybackState.PAUSED }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // No ad breaks are announced here, so the reported time equals the receiver position even
        // though no listener is attached.
        assertEquals(receiver.position, player.currentTimeInWindowMs)
    }

    @Test
    fun aSeekPastAMidrollAddsThatBreakOnTheReceiversTimeline() {
        val manager = connectedManager()
        val player = manager.castPlayer!!
        manager.registerUserData(PlatformClient.Default, "tv-1", "user-token")
        awaitUntil { "registered" in events }
        receiver.send(
            PlayerReceiverApplication.NAMESPACE,
            """{"messageName":"adBreaks","messageType":"info","messageOrigin":"receiver",
               "message":[{"adID":"mid","adStartTimeOffsetMs":300000,"durationMs":30000}]}"""
        )
        awaitUntil { player.adBreaks.isNotEmpty() }
        player.loadMedia(asset(startMs = 40_000), MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        awaitUntil { player.playbackState == PlaybackState.STARTED }

        // The seek target 400 000 is in content time and lies past the midroll at 300 000, so the
        // 30 000 ms break is added to it on the receiver's timeline.
        player.seek(400_000, null)
        awaitUntil { receiver.position >= 400_000L }
        // 400 000 plus the 30 000 ms break gives 430 000.
        assertEquals(430_000L, receiver.position)
    }

    @Test
    fun endingTheSessionDropsThePlayerAndTellsTheListener() {
        val manager = connectedManager()
        // The session is ended from the framework side. The manager must then drop castPlayer and
        // report ended, with an error whose code is 0.
        CastContext.getSharedInstance(app).sessionManager.endCurrentSession(true)
        idle()
        assertNull(manager.castPlayer)
        assertTrue("ended" in events)
        assertEquals(0, errors.last()!!.errorCode)
    }
}

/*
 * Runs the cast module through callNativeMethod against a CastReceiver that carries a movie-1
 * stream with an English text track. The receiver's PlayerReceiverApplication exposes in
 * userContext what the phone registered. call waits on every promise, and awaitUntil runs the main
 * looper with a 10 s deadline, naming the emitted events if it times out. Playback progress is
 * checked by repeatedly calling getCastPlaybackState, or by reading the receiver's player state,
 * rather than by trusting the promises of the control calls. The second test covers two ways
 * authorizeUserData rejects.
 */
package com.ixletor.cast

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.PromiseImpl
import com.google.android.gms.cast.CastReceiver
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.ixletor.castreceiver.PlayerReceiverApplication
import com.ixletor.vstb7.PlatformFixture
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cast job through "QPNxgCastAuthorizer" as JS calls it: initWithConfig, a device and a
 * session, attachListener, authorizeUserData (the user token from the platform authorizer's
 * delegate registered with the receiver), castMedia, then play/pause/seek/stop with the cast
 * and playback states, and the events that reach JS.
 */
@RunWith(RobolectricTestRunner::class)
class QPNxgCastAuthorizerModuleTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val host = app.reactNativeHost.reactInstanceManager
    /**
     * A fixed user token lets the test compare what reaches the receiver.
     */
    private val fixture = PlatformFixture(userToken = "user-token-1")
    private val receiverApp = PlayerReceiverApplication()
    private val receiver = CastReceiver("tv-1", "Living Room TV").addStream(
        "movie-1", 630_000, false, MediaTrack.Builder(2, MediaTrack.TYPE_TEXT).setLanguage("en").build()
    ).also { it.setApplication(receiverApp) }

    @After
    fun tearDown() = fixture.close()

    /**
     * Unlike the other helpers, a timeout throws here, and the message carries the label and the
     * event names emitted so far.
     */
    private fun awaitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out: $what; events=${host.currentReactContext.emittedEvents.names}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Every call is waited on until it settles, including calls whose result the test ignores.
     */
    private fun call(method: String, args: String = "[]"): PromiseImpl =
        host.callNativeMethod("QPNxgCastAuthorizer", method, args).also { p -> awaitUntil(method) { p.isSettled } }

    @Test
    fun castsAnAuthorizedUsersMediaAndDrivesItThroughTheModule() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        assertTrue(call("initWithConfig").isResolved)
        assertEquals(true, call("isConfigured").value)
        // The manager gets its CastContext from a task; until then the module knows no cast state.
        awaitUntil("cast context") { call("getCastState").value != null }
        assertEquals("noDevicesAvailable", call("getCastState").value)
        val castContext = CastContext.getSharedInstance(app)
        castContext.deviceAvailable(receiver)
        castContext.sessionManager.startSession(receiver)
        val events = host.currentReactContext.emittedEvents
        awaitUntil("session") { "castSessionStarted" in events.names }
        // Once castSessionStarted has been emitted, the state reads "connected".
        assertEquals("connected", call("getCastState").value)

        // Called without waiting and without checking its promise; the registration event awaited
        // below shows that the listener is attached.
        host.callNativeMethod("QPNxgCastAuthorizer", "attachListener", "[]")
        assertTrue(call("authorizeUserData", """[{"platformClient":{"id":"phone-1","type":"androidmobile"},"castDeviceID":"tv-1"}]""").isResolved)
        awaitUntil("registered") { "castSessionDeviceRegSuccess" in events.names }
        // The token the fixture gave the platform authorizer arrives in the receiver's user
        // context under userAuthToken.
        assertEquals("user-token-1", receiverApp.userContext!!.getString("userAuthToken"))

        // The promise is not asserted; the receiver's player state shows the outcome. The asset is
        // followed by four null positional arguments.
        call("castMedia", """[{"mediaID":"movie-1","title":"Night Train","consumptionType":"vod","catalogType":"movie",
            "imageURI":"http://127.0.0.1:9/poster.png","mediaType":"dash","drmType":"none","initialPlaybackPositionMs":40000},
            null, null, null, null]""")
        awaitUntil("playing") { receiver.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        // The asset reaches the receiver inside customData as castAsset.platformAsset, with
        // mediaID preserved.
        assertEquals("movie-1", receiver.mediaStatus!!.mediaInfo.customData
            .getJSONObject("castAsset").getJSONObject("platformAsset").getString("mediaID"))
        // Each poll makes a full module call, which is itself waited on until it settles.
        awaitUntil("started") { call("getCastPlaybackState").value == "STARTED" }
        assertTrue("events: ${events.names}", "castStateChange" in events.names)

        call("pauseCast")
        awaitUntil("paused") { call("getCastPlaybackState").value == "PAUSED" }
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiver.playerState)

        // The seek target is in milliseconds; it is confirmed by the receiver's position reaching
        // at least 100_000.
        call("seek", "[100000]")
        awaitUntil("seeked") { receiver.position >= 100_000L }

        // A track type in another case than the enum's is refused, not thrown on the main thread.
        assertFalse(call("setCastPreferredTrackVariant", """["text", {}]""").isResolved)

        call("stopCast")
        // After stopCast, the module's playback state returns to IDLE.
        awaitUntil("stopped") { call("getCastPlaybackState").value == "IDLE" }
        assertTrue(call("dispose").isResolved)
    }

    @Test
    fun aBlankCastDeviceIdRejectsTheAuthorization() {
        // An empty castDeviceID rejects the call before any registration.
        assertFalse(call("authorizeUserData", """[{"platformClient":{"id":"phone-1","type":"androidmobile"},"castDeviceID":""}]""").isResolved)
        // With no PlatformAuthorizer there is no user token: the call rejects rather than never settling.
        host.callNativeMethod("QPNxgPlatformAuthorizer", "dispose", "[]")
        // The dispose call above was not waited on; this call's own wait runs the main looper.
        assertFalse(call("authorizeUserData", """[{"platformClient":{"id":"phone-1","type":"androidmobile"},"castDeviceID":"tv-1"}]""").isResolved)
    }
}

/*
 * Connects a CastStateListener on a bare ReactApplicationContext to a CastManager. It then drives
 * the shared CastContext through device discovery, session start, user registration and session
 * end, and checks the names and payloads the listener emits to JS. awaitUntil runs the main looper
 * up to 400 times with 5 ms sleeps and throws if the condition never holds.
 */
package com.ixletor.cast

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.google.android.gms.cast.CastReceiver
import com.google.android.gms.cast.framework.CastContext
import com.ixletor.castreceiver.PlayerReceiverApplication
import com.ixletor.vstb7.cast.CastManager
import com.ixletor.vstb7.platform.PlatformClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastStateListenerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun awaitUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theCastManagersEventsReachJsUnderTheirNames() {
        // Set before the manager is created, so any later read of ANDROID_ID sees this value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-1")
        val js = ReactApplicationContext(app)
        val listener = CastStateListener(js)
        val manager = CastManager(app)
        manager.registerCastManagerStateListener(listener)
        // The manager's castContext is filled in asynchronously, so the shared context is used
        // only once it is non-null.
        awaitUntil { manager.castContext != null }
        val receiver = CastReceiver("tv-1", "Living Room TV").also { it.setApplication(PlayerReceiverApplication()) }
        val castContext = CastContext.getSharedInstance(app)
        castContext.deviceAvailable(receiver)
        castContext.sessionManager.startSession(receiver)
        // Registration comes after the session has started; the registration success event is
        // awaited next.
        manager.registerUserData(PlatformClient.Default, "tv-1", "user-token")
        val events = js.emittedEvents
        awaitUntil { "castSessionDeviceRegSuccess" in events.names }
        castContext.sessionManager.endCurrentSession(true)
        awaitUntil { "castSessionEnded" in events.names }

        // distinct() allows repeated emissions, but the first occurrences must appear in exactly
        // this order.
        assertEquals(
            listOf("CastDeviceAvailable", "castSessionStarted", "castSessionDeviceRegSuccess", "castSessionEnded"),
            events.names.distinct()
        )
        // Reads the payload at the first index where the name appears.
        fun payload(name: String) = (events.payloads[events.names.indexOf(name)] as WritableMap).toHashMap()
        assertEquals("tv-1", payload("castSessionStarted")["castDeviceID"])
        // After a normal endCurrentSession, the end error code arrives as the string "0".
        assertEquals("0", payload("castSessionEnded")["castSessionEndedErrorCode"])
    }
}

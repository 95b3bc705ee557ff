/*
 * Calls the platform's native modules through the React instance manager's callNativeMethod,
 * passing JSON argument arrays the way JS would, and checks each returned promise. Every call goes
 * through call, which pumps the Robolectric main looper until the promise settles or five seconds
 * pass. PlatformFixture supplies the endpoint URL and a server whose entitlements a test can
 * change, and it is closed after each test. The bookmark methods need initializeBookmarkService
 * with the fixture's URL before they can succeed.
 */
package com.ixletor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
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

/** The platform's React Native modules (QpNxgPackage), called by name as JS calls them. */
@RunWith(RobolectricTestRunner::class)
class PlatformModulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own fixture, and
     * tearDown closes it.
     */
    private val fixture = PlatformFixture()
    private val host: ReactInstanceManager =
        ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager

    @After
    fun tearDown() = fixture.close()

    /**
     * Each pass runs the main looper's queued tasks and then sleeps 10 ms so work on other threads
     * can progress. A promise still unsettled after the deadline fails the assertion, and the
     * message names the module and the method.
     */
    private fun call(module: String, method: String, args: String): PromiseImpl {
        val promise = host.callNativeMethod(module, method, args)
        val deadline = System.currentTimeMillis() + 5000
        while (!promise.isSettled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("$module.$method settled", promise.isSettled)
        return promise
    }

    @Test
    fun bookmarkServicePutsAndReadsABookmark() {
        assertTrue(call("QPNxgBookmarkService", "initializeBookmarkService",
            """[{"bookmarkServiceEndpoint":"${fixture.baseUrl}"}]""").isResolved)
        // Arguments are positional, matching the native method's parameters: the item id, the
        // offset, then two nulls.
        assertTrue(call("QPNxgBookmarkService", "putBookmark", """["movie-1", 1200.7, null, null]""").isResolved)

        val got = call("QPNxgBookmarkService", "getBookmark", """["movie-1"]""")
        assertTrue(got.isResolved)
        val record = got.value as ReadableMap
        assertEquals("movie-1", record.getString("itemId"))
        // The offset was written as 1200.7 and is expected back as 1200.0, so the fractional part
        // must be dropped between put and get.
        assertEquals(1200.0, record.getDouble("offset"), 0.0)
        // After exactly one put, the count is expected to be 1.
        assertEquals(1, call("QPNxgBookmarkService", "getBookmarkCount", "[]").value)
    }

    @Test
    fun platformAuthorizerResolvesThePlatformToken() {
        // No initialization call comes before this one, so the authorizer must resolve a token
        // without any prior configuration.
        val token = call("QPNxgPlatformAuthorizer", "ensureAuthorization", "[]")
        assertTrue(token.isResolved)
        assertTrue((token.value as ReadableMap).getString("accessToken")!!.isNotEmpty())
    }

    @Test
    fun aUserTokenRequestJsRefusesFailsTheCall() {
        // The platform's token events are answered with null, which the test's name treats as JS
        // refusing the user token. This happens before the bookmark calls that follow.
        fenvedex.tv.PlatformAuthStart.answerTokenEvents(fixture.app, null)
        // The result is not asserted; only the later count call is expected to fail.
        call("QPNxgBookmarkService", "initializeBookmarkService", """[{"bookmarkServiceEndpoint":"${fixture.baseUrl}"}]""")
        val count = call("QPNxgBookmarkService", "getBookmarkCount", "[]")
        assertFalse(count.isResolved)
        // The SDK interrupts a call whose user token JS refused (CallInterruptedException).
        assertEquals(65796, count.userInfo.getInt("errorCode"))
    }

    @Test
    fun bookmarkCallsBeforeInitializeReject() {
        // This test never calls initializeBookmarkService, so the module has no endpoint
        // configured.
        val got = call("QPNxgBookmarkService", "getBookmark", """["movie-1"]""")
        assertFalse(got.isResolved)
        // The message may sit on the throwable or on the promise itself, so either one is
        // accepted.
        assertEquals("BookmarkService is not configured", got.throwable?.message ?: got.message)
    }

    @Test
    fun contentAuthorizerRefusesPlaybackUntilEntitledThenAnswersAToken() {
        val base = fixture.baseUrl
        assertTrue(call("QPNxgContentAuthorizer", "initWithConfig",
            """[{"clientRegistrationEndpointURL":"$base","contentAuthEndpointURL":"$base",
                "platformClient":{"id":"device-rn-1","type":"androidtv"}}]""").isResolved)
        val asset = """{"mediaID":"movie-9","mediaType":"DASH","consumptionType":"VOD","catalogType":"movie",
            "drmType":"NONE","deliveryType":"STREAMING","quality":"MEDIUM"}"""

        // The second positional argument is null. Before any entitlement exists the call rejects,
        // with code "-1".
        val refused = call("QPNxgContentAuthorizer", "authorizePlayback", "[$asset, null]")
        assertFalse(refused.isResolved)
        assertEquals("-1", refused.code)

        // Granting the entitlement on the fixture's server is the only change before the identical
        // call that follows.
        fixture.server.grantEntitlement("movie-9")
        val token = call("QPNxgContentAuthorizer", "authorizePlayback", "[$asset, null]")
        assertTrue(token.isResolved)
        assertEquals("movie-9", (token.value as ReadableMap).getString("contentID"))
        // dispose only has to settle; either a resolve or a reject passes.
        assertTrue(call("QPNxgContentAuthorizer", "dispose", "[]").isSettled)
    }

    @Test
    fun deviceInformationAnswersTheVideoCodecs() {
        val codecs = call("QPNxgDeviceInformation", "supportedVideoCodecs", "[]")
        // Only resolution is checked, not which codecs are returned.
        assertTrue(codecs.isResolved)
    }
}

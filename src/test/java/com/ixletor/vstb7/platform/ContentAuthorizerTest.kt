/*
 * Runs ContentAuthorizer against the loopback platform server for device registration, playback
 * authorization and partner playback authorization. All four base URLs point at the same server,
 * and DefaultDeviceInfoPlatformClient supplies a fixed device id. The server refuses playback of a
 * content id until grantEntitlement is called for it, so tests control entitlement directly
 * through the fixture's server.
 */
package com.ixletor.vstb7.platform

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PartnerPlatformAsset
import com.ixletor.vstb7.platform.model.PlatformAsset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformbackend.PlatformServer

@RunWith(RobolectricTestRunner::class)
class ContentAuthorizerTest {
    private val fixture = PlatformFixture()
    private val authorizer = ContentAuthorizer.Builder(
        fixture.app, fixture.baseUrl, fixture.baseUrl, fixture.baseUrl, fixture.baseUrl
    ).platformClient(DefaultDeviceInfoPlatformClient(id = "unique-device-1")).build()
    private val asset = PlatformAsset("movie-9", MediaType.DASH, ConsumptionType.VOD, "movie", drmType = DrmType.NONE)

    @After
    fun tearDown() = fixture.close()

    @Test
    fun authorizesPlaybackOnlyOnceEntitled() = runBlocking {
        val registration = authorizer.ensureDeviceRegistration() as Result.Success
        assertTrue(registration.value.deviceID.isNotEmpty())

        // Before the entitlement is granted, the refusal carries the server's not-entitled code as
        // its inner error.
        val refused = authorizer.authorizePlayback(asset, null) as Result.Failure
        assertEquals(PlatformServer.CODE_NOT_ENTITLED, refused.value.internalError!!.errorCode)

        fixture.server.grantEntitlement("movie-9")
        // This call passes an extra header map, where the refused call passed null, and both reach
        // the server.
        val token = (authorizer.authorizePlayback(asset, mapOf("X-Trace" to "1")) as Result.Success).value
        assertEquals("movie-9", token.contentID)
        // The content URL starts with the fixture's base URL because every endpoint was given that
        // same base.
        assertTrue(token.contentURL.startsWith(fixture.baseUrl))

        val partner = authorizer.authorizePartnerPlayback(PartnerPlatformAsset("movie-9", ConsumptionType.VOD, "movie"), null) as Result.Success
        assertEquals("movie-9", partner.value.contentId)
    }

    @Test
    fun partnerPlaybackIsRefusedWithoutEntitlement() = runBlocking {
        // movie-8 is never granted, so partner playback fails with the same not-entitled inner
        // code as regular playback.
        val refused = authorizer.authorizePartnerPlayback(PartnerPlatformAsset("movie-8", ConsumptionType.VOD, "movie"), null) as Result.Failure
        assertEquals(PlatformServer.CODE_NOT_ENTITLED, refused.value.internalError!!.errorCode)
    }

    @Test
    fun invalidatingTheDeviceTokenRegistersAgain() = runBlocking {
        val first = (authorizer.ensureDeviceRegistration() as Result.Success).value
        // Registering again while a registration is held returns an equal value.
        assertEquals(first, (authorizer.ensureDeviceRegistration() as Result.Success).value)
        authorizer.invalidateDeviceToken()
        val second = (authorizer.ensureDeviceRegistration() as Result.Success).value
        // The platform knows the same device, but the SDK asked again.
        assertEquals(first.deviceID, second.deviceID)
    }
}

/*
 * Drives DefaultDRMDelegate's key-request path against the fixture's licence endpoint and checks
 * the error each setup ends with. Both tests go through requestKeys, which hands the delegate a
 * manifest URL and a three-byte key request, then blocks on a latch until the callback fires.
 * Without an authorizer or refresh asset the request ends with one code. With both, the refused
 * refresh ends it with another code that carries the server's licence-refused code as its internal
 * error.
 */
package com.ixletor.vstb7.platform.player

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.DefaultDeviceInfoPlatformClient
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.player.internal.drm.DefaultDRMDelegate
import com.ixletor.vstb7.player.drm.DRMKeyRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformbackend.PlatformServer

@RunWith(RobolectricTestRunner::class)
class DrmLicenceTest {
    private val fixture = PlatformFixture()

    @After
    fun tearDown() = fixture.close()

    private fun requestKeys(delegate: DefaultDRMDelegate): Error {
        // One count: the callback's single call releases the wait below.
        val latch = CountDownLatch(1)
        var failure: Error? = null
        delegate.onKeyResponseRequired(
            "${fixture.baseUrl}content/movie-1/manifest.mpd",
            DRMKeyRequest("${fixture.baseUrl}drm/license", byteArrayOf(1, 2, 3)),
            Callback { _, error -> failure = error; latch.countDown() }
        )
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        // The callback's result argument is ignored; a run that ends without an error fails here
        // on the null.
        return failure!!
    }

    @Test
    fun licenceRequestsAreRefused() {
        assertEquals(66053, requestKeys(DefaultDRMDelegate(contentAuthorizer = null, licenseRefreshAsset = null)).errorCode)
    }

    @Test
    fun aRefusedLicenceRefreshEndsTheRequest() {
        val authorizer = ContentAuthorizer.Builder(fixture.app, fixture.baseUrl, fixture.baseUrl, fixture.baseUrl)
            .platformClient(DefaultDeviceInfoPlatformClient(id = "unique-device-2")).build()
        val asset = LicenseRefreshAsset(contentId = "movie-1", licenseUrl = "${fixture.baseUrl}drm/license", licenseRefreshToken = "refresh-1")
        val error = requestKeys(DefaultDRMDelegate(contentAuthorizer = authorizer, licenseRefreshAsset = asset))
        assertEquals(131589, error.errorCode)
        assertEquals(PlatformServer.CODE_LICENCE_REFUSED, error.internalError!!.errorCode)
    }
}

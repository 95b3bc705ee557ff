/*
 * Checks the asset-to-player pipeline against the fixture's backend by awaiting the same pipeline
 * before and after the server grants the asset's entitlement. The first await fails with the
 * server's not-entitled code as its internal error. The second yields a player whose content URL
 * equals that of the token the authorization pipeline returns for the same asset.
 */
package com.ixletor.vstb7.platform.playback

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.DefaultDeviceInfoPlatformClient
import com.ixletor.vstb7.platform.model.ConsumptionType
import com.ixletor.vstb7.platform.model.DrmType
import com.ixletor.vstb7.platform.model.MediaType
import com.ixletor.vstb7.platform.model.PlatformAsset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformbackend.PlatformServer

/** A platform asset turned into a player: authorization first, a refusal passes through unchanged. */
@RunWith(RobolectricTestRunner::class)
class PlayerCreationPipelineTest {
    private val fixture = PlatformFixture()
    private val authorizer = ContentAuthorizer.Builder(
        fixture.app, fixture.baseUrl, fixture.baseUrl, fixture.baseUrl, fixture.baseUrl
    ).platformClient(DefaultDeviceInfoPlatformClient(id = "pipeline-device")).build()
    /**
     * A DASH VOD asset with no DRM; its id "movie-5" is the one the server later entitles.
     */
    private val asset = PlatformAsset("movie-5", MediaType.DASH, ConsumptionType.VOD, "movie", drmType = DrmType.NONE)

    @After
    fun tearDown() = fixture.close()

    @Test
    fun anEntitledAssetBecomesAPlayerOfItsAuthorizedStream() = runBlocking {
        val pipeline = platformAssetToPlayerPipeline(fixture.app, authorizer, null)

        val refused = pipeline.await(asset) as Result.Failure
        assertEquals(PlatformServer.CODE_NOT_ENTITLED, refused.value.internalError!!.errorCode)

        fixture.server.grantEntitlement("movie-5")
        val token = (contentAuthorizationPipeline(authorizer, null).await(asset) as Result.Success).value
        // The pipeline built before the grant is reused, so the earlier refusal does not stop this
        // await from succeeding.
        val player = (pipeline.await(asset) as Result.Success).value
        assertEquals(token.contentURL, player.contentURL)
    }
}

/*
 * Sends an Amazon Publisher Services bid request to the loopback platform server and checks that
 * the bid answer becomes a flat map of targeting parameters. The server is started directly,
 * without PlatformFixture, because no authorizer takes part, and it is shut down in finally.
 */
package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.model.APSApplication
import com.ixletor.vstb7.platform.model.APSApplicationExtension
import com.ixletor.vstb7.platform.model.APSBidRequest
import com.ixletor.vstb7.platform.model.APSContent
import com.ixletor.vstb7.platform.model.APSDeviceInfo
import com.ixletor.vstb7.platform.model.APSRegulation
import com.ixletor.vstb7.platform.model.APSRegulationExtension
import com.ixletor.vstb7.platform.model.APSVideo
import com.ixletor.vstb7.platform.model.APSVideoExtension
import com.ixletor.vstb7.platform.model.APSVideoImpression
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platformbackend.PlatformServer

@RunWith(RobolectricTestRunner::class)
class ApsBidsTest {
    @Test
    fun bidsBecomeTargetingParameters() = runBlocking {
        val server = PlatformServer()
        val base = server.start()
        try {
            // Two video impressions, tagged pre and mid, each give one slot in the answer.
            val request = APSBidRequest(
                id = "bid-1",
                application = APSApplication(
                    "app", "Fenvedex", "fenvedex.tv", "fenvedex.tv", "https://store.invalid/app",
                    APSContent("c1", "PG", "drama", "one", "3600", "en"),
                    APSApplicationExtension("fenvedex.tv")
                ),
                device = APSDeviceInfo("ua/1.0", 0, "ifa-1", 1920, 1080, language = "en"),
                videoImpressions = listOf(
                    APSVideoImpression("1", APSVideo(1920, 1080, APSVideoExtension("pre"))),
                    APSVideoImpression("2", APSVideo(1920, 1080, APSVideoExtension("mid")))
                ),
                regulation = APSRegulation(APSRegulationExtension("1YNN"))
            )
            val targets = (PlatformCoreExtensions.getAmazonPublisherServicesBids(base + "aps/bid", request) as Result.Success).value
            assertEquals("loopback", targets["amznregion"])
            assertEquals("brm-2", targets["amznbrmId"])
            // amznslots joins one entry per impression with commas, in the order the impressions
            // were sent.
            assertEquals("pre_bid,mid_bid", targets["amznslots"])
        } finally {
            server.shutdown()
        }
    }
}

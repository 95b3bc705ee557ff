/*
 * Checks that a PAL session from PALFactory initializes with a nonce exactly as long as the
 * configured length limit.
 */
package com.ixletor.vstb7.pal

import androidx.test.core.app.ApplicationProvider
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.pal.model.PALConfiguration
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PALSessionTest {
    @Test
    fun sessionInitializesWithANonceWithinTheLengthLimit() {
        val config = PALConfiguration(
            descriptionUrl = URL("http://127.0.0.1/video"),
            nonceLengthLimit = 12,
            omidPartnerName = "partner",
            omidPartnerVersion = "1.0",
            omidVersion = "1.3",
            playerVersion = "7.0",
            ppid = "ppid-1"
        )
        val session = PALFactory.createPALSession(ApplicationProvider.getApplicationContext(), config, true)
        @Suppress("OPT_IN_USAGE")
        val nonce = GlobalScope.async(Dispatchers.Default) { session.initialize() }
        // The PAL task reports on the main looper.
        while (!nonce.isCompleted) ShadowLooper.idleMainLooper()
        val result = runBlocking { nonce.await() } as Result.Success
        // The nonce fills the limit of 12 exactly, not just up to it.
        assertEquals(12, result.value.length)
    }
}

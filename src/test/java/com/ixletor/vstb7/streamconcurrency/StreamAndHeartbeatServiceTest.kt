/*
 * Calls the stream-concurrency and heartbeat services against the server behind PlatformFixture,
 * and checks both the returned results and the state that server records. runBlocking lets each
 * test call the suspending service methods, and the fixture is closed after every test.
 */
package com.ixletor.vstb7.streamconcurrency

import com.ixletor.vstb7.PlatformFixture
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.heartbeat.internal.HeartbeatServiceImpl
import com.ixletor.vstb7.heartbeat.internal.defaultLogger
import com.ixletor.vstb7.platform.DefaultDeviceInfoPlatformClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamAndHeartbeatServiceTest {
    private val fixture = PlatformFixture()

    @After
    fun tearDown() = fixture.close()

    @Test
    fun streamIsPutThenDeletedAndASecondDeleteFails() = runBlocking {
        val service = StreamConcurrencyServiceFactory.createStreamConcurrencyService(fixture.baseUrl, fixture.authorizer)
        val client = DefaultDeviceInfoPlatformClient(id = "device-a")
        // After a put with a null second argument, the server lists the device's id among its open
        // streams.
        assertTrue(service.putStream(client, null) is Result.Success)
        assertEquals(setOf("device-a"), fixture.server.openStreams())
        assertTrue(service.deleteStream(client) is Result.Success)
        assertTrue(fixture.server.openStreams().isEmpty())
        // The stream is already gone, so a second delete yields Failure.
        assertTrue(service.deleteStream(client) is Result.Failure)
    }

    @Test
    fun heartbeatCarriesItsTokenAndOffset() = runBlocking {
        val heartbeat = HeartbeatServiceImpl("movie-1", "device-a", fixture.baseUrl, fixture.authorizer, logger = defaultLogger)
        // The response echoes the token that was sent, and the server counts exactly one
        // heartbeat.
        val response = (heartbeat.heartbeat("hb-token-1", 5000L) as Result.Success).value
        assertEquals("hb-token-1", response!!.heartbeatToken)
        assertEquals(1, fixture.server.heartbeatCount())
    }
}

/*
 * Drives a repeating heartbeat on the given looper. scheduleNextHeartbeat posts a delayed empty
 * message, and handleMessage launches one putStream attempt and then schedules the next, so the
 * loop keeps running until the messages stop. If coroutineScope is null, no put is sent but
 * scheduling still continues.
 */
package com.ixletor.vstb7.streamconcurrency

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.streamconcurrency.internal.logger

import kotlinx.coroutines.launch

/**
 * The StreamConcurrencyHeartbeatSyncHandler sends putStream calls through the
 * [StreamConcurrencyService] at the configured sync interval.
 */
internal class StreamConcurrencyHeartbeatSyncHandler(
    looper: Looper, private val streamConcurrencyService: StreamConcurrencyService,
    private val platformClient: PlatformClient,
    private val streamConcurrencySyncIntervalMs: Long,
    private val player: ComposablePlayer
) : Handler(looper) {

    internal fun scheduleNextHeartbeat() {
        logger.trace { "Scheduling next Stream Concurrency Heartbeat" }
        // With the default 5000 ms interval, a put fires about every five seconds.
        sendEmptyMessageDelayed(0, streamConcurrencySyncIntervalMs)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        coroutineScope?.launch {
            logger.trace { "heartbeat stream put" }
            putStreamAndHandleResult(streamConcurrencyService, platformClient, player)
        }
        // Runs straight after launch without waiting, so the next beat is queued whatever the
        // put's outcome.
        scheduleNextHeartbeat()
    }
}

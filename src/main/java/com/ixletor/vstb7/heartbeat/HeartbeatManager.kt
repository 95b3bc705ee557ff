package com.ixletor.vstb7.heartbeat

import com.ixletor.vstb7.player.ComposablePlayer

/**
 * Class used to manages the sending heartbeat requests
 */
interface HeartbeatManager {
    /**
     * Service used to send heartbeat requests
     */
    var heartbeatService: HeartbeatService?

    /**
     * Service used to send stream concurrency heartbeat requests
     */
    var streamConcurrencyService: StreamConcurrencyService?

    /**
     * Token provided by initiate session
     */
    val heartbeatToken : String

    /**
     * Multi stream mode.
     */
    var multiStreamMode: Boolean


    /**
     * Read-only here, unlike the two services, which callers may replace. According to the factory
     * documentation, this player's meta events supply updated heartbeat tokens.
     */
    val player: ComposablePlayer

    /**
     * Updates heartbeat token provided by initiate session or token received in stream concurrency.
     */
    fun updateHeartbeatToken(heartbeatToken: String)
}

package com.ixletor.vstb7.heartbeat

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.model.HeartbeatResponse

/**
 * Service that can send heartbeat requests
 */
interface HeartbeatService {
    /**
     * Sends heartbeat request
     *
     * @param heartbeatToken Token provided by initiate session
     * @param offsetMs offset time between startTime and current time
     */
    suspend fun heartbeat(
        heartbeatToken: String,
        offsetMs: Long? = null
    ): Result<HeartbeatResponse?, Error>
}

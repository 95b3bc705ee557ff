package com.ixletor.vstb7.heartbeat

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error

/**
 * Service that can send stream concurrency requests
 */
interface StreamConcurrencyService {
    /**
     * Stream PUT request is responsible for acquiring concurrency.
     *
     * @param deviceId Device Id associated with the player
     * @param contentId Identifier for content, or LiveMedia eventId for live streams.
     * @param catalogType ChannelCatalog or Tvod or Catchup
     * @param primaryContentId Content id for media assets with a LiveMedia parent. <br>For
     * Catchup, primaryContent id is event id of LiveMedia.
     * @param heartbeatToken Encrypted string to send to heartbeat request
     */
    suspend fun putStream(
        deviceId: String,
        contentId: String? = null,
        catalogType: String? = null,
        primaryContentId: String? = null,
        heartbeatToken: String? = null
    ): Result<Unit, Error>

    /**
     * Stream DELETE request is responsible for releasing concurrency
     *
     * @param deviceId deviceId passed in the body of the request
     */
    suspend fun deleteStream(deviceId: String): Result<Unit, Error>
}

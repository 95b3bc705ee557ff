/*
 * Sends one heartbeat for a content item to the platform and turns the reply into a Result. The
 * request body is built from the device and content ids, plus the offset and primary-content
 * fields when they are given. The caller's token is added to a copy of the configured headers, and
 * an authorized POST is then made and awaited. A reply whose resolution throws
 * IllegalStateException is logged and returned as a success with a null response.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.HeartbeatService
import com.ixletor.vstb7.heartbeat.model.HeartbeatRequest
import com.ixletor.vstb7.heartbeat.model.HeartbeatResponse
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

class HeartbeatServiceImpl(
    private val contentId: String,
    private val deviceId: String,
    private val heartbeatEndPointURL: String,
    private val platformAuthorizer: PlatformAuthorizer,
    private var headers: Map<String, String>? = null,
    private val logger: Logger,
    private val catalogType: String? = null,
    private val primaryContentId: String? = null,
) : HeartbeatService {

    override suspend fun heartbeat(heartbeatToken: String, offsetMs: Long?): Result<HeartbeatResponse?, Error> {
        // When offsetMs is null, the request is built with the constructor that takes no offset.
        var request = offsetMs?.let { HeartbeatRequest(deviceId, contentId, it) }
            ?: HeartbeatRequest(deviceId, contentId)

        // catalogType is sent only alongside primaryContentId, so a catalogType given without
        // primaryContentId is dropped.
        primaryContentId?.let {
            request = request.copy(
                catalogType = catalogType,
                primaryContentId = it
            )
        }

        // Works on a copy, so the stored headers are left unchanged; with null headers, only
        // X-Heartbeat is sent.
        val mutableHeaders = (headers ?: emptyMap()).toMutableMap()
        mutableHeaders["X-Heartbeat"] = heartbeatToken

        val httpClient = defaultHeartbeatHttpClient
        // Built at runtime because the JVM erases the generic argument, and the typed call needs
        // the full SingleDataResponse<HeartbeatResponse> type.
        val responseType: ParameterizedType =
            Types.newParameterizedType(SingleDataResponse::class.java, HeartbeatResponse::class.java)
        val result = AuthorizedHttpCall<HeartbeatRequest, SingleDataResponse<HeartbeatResponse>>(
            platformAuthorizer, httpClient, HeartbeatRequest::class.java, responseType,
            httpClient.callWith<HeartbeatRequest, SingleDataResponse<HeartbeatResponse>>(HeartbeatRequest::class.java, responseType) {
                url(heartbeatEndPointURL)
                pathSegment("user/heartbeat/update")
                headers(mutableHeaders)
                post(request)
            }
        ).awaitPlatformResult()

        // A response without data means there is no blackout action
        return try {
            result.resolveServiceSingleDataResult()
        } catch (e: IllegalStateException) {
            logger.debug(NoBlackoutActionLog)
            Result.Success(null)
        }
    }
}

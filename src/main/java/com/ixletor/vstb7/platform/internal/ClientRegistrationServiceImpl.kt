/*
 * Registers a device with the platform by posting its identifier, and a proxy device's identifier
 * when one is given, to the device registration path under the configured endpoint. The request is
 * wrapped in an AuthorizedHttpCall built with the shared platformAuthorizer, awaited, and its
 * SingleDataResponse envelope is resolved into a Result holding either a ClientRegistrationToken
 * or an Error.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.ClientRegistrationService
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.internal.model.DeviceRegistrationRequest
import com.ixletor.vstb7.platform.model.ClientRegistrationToken
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.squareup.moshi.Types

internal class ClientRegistrationServiceImpl(
    private val deviceRegistrationEndpoint: String,
    private val platformAuthorizer: PlatformAuthorizer
) : ClientRegistrationService {

    override suspend fun registerClient(
        platformClient: PlatformClient,
        platformProxyClient: PlatformClient?
    ): Result<ClientRegistrationToken, Error> {
        // proxyDeviceID stays null when no proxy client is passed.
        val registrationRequest = DeviceRegistrationRequest(
            deviceID = platformClient.id,
            proxyDeviceID = platformProxyClient?.id
        )

        // Moshi needs the full generic type SingleDataResponse<ClientRegistrationToken>, because
        // the class object alone loses the type argument to erasure.
        val responseType = Types.newParameterizedType(
            SingleDataResponse::class.java,
            ClientRegistrationToken::class.java
        )

        // The same request class and response type are handed to both the AuthorizedHttpCall
        // wrapper and the inner callWith builder.
        val newCall = AuthorizedHttpCall(
            platformAuthorizer,
            platformHttpClient,
            DeviceRegistrationRequest::class.java,
            responseType,
            platformHttpClient.callWith<DeviceRegistrationRequest, SingleDataResponse<ClientRegistrationToken>>(
                DeviceRegistrationRequest::class.java,
                responseType
            ) {
                url(deviceRegistrationEndpoint)
                pathSegment("device/app/register")
                post(registrationRequest)
            }
        )

        return newCall.awaitPlatformResult().resolveServiceSingleDataResult()
    }
}

/*
 * Calls three platform endpoints (content authorization, partner authorization and license
 * refresh), each with a POST that carries a freshly signed device token in the X-Device-Id header.
 * Every method builds its header map from generateDeviceJWS plus any caller headers, wraps the
 * request in an AuthorizedHttpCall using the shared platformAuthorizer, and resolves the awaited
 * SingleDataResponse into a Result. The partner and license endpoints are optional constructor
 * arguments. When one of them is null, its method returns Error 262 without sending a request.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.jwt.Algorithm
import com.ixletor.vstb7.jwt.JWTCreator
import com.ixletor.vstb7.platform.ContentAuthorizationService
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.model.ContentAuthorizationRequest
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.LicenseRefreshRequest
import com.ixletor.vstb7.platform.model.LicenseRefreshResponse
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import com.ixletor.vstb7.platform.model.PartnerContentAuthorizationRequest
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.platformServiceTime
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.squareup.moshi.Types

import java.util.concurrent.TimeUnit

/**
 * Only contentAuthServiceEndpointURL is required. The other two URLs default to null, which
 * disables only the method that uses them.
 */
internal class ContentAuthorizationServiceImpl(
    private val contentAuthServiceEndpointURL: String,
    private val licenseRefreshServiceEndpointURL: String? = null,
    private val syndicationSSOEndPointURL: String? = null,
    private val platformAuthorizer: PlatformAuthorizer
) : ContentAuthorizationService {

    override suspend fun authorize(
        request: ContentAuthorizationRequest,
        headers: Map<String, String>?,
        signingAlgorithm: Algorithm,
        tokenExpiryInSeconds: Long
    ): Result<ContentAuthorizationToken, Error> {
        // Caller headers are added after the device header, so a caller entry keyed X-Device-Id
        // replaces the generated token. A null map adds nothing.
        val authHeaders = mutableMapOf<String, String>(
            HEADER_X_DEVICE_ID to generateDeviceJWS(signingAlgorithm, tokenExpiryInSeconds, request.deviceID)
        ).apply {
            headers?.let(::putAll)
        }

        // The parameterized type lets Moshi decode the generic envelope
        // SingleDataResponse<ContentAuthorizationToken>, whose type argument the class object
        // alone would lose.
        val responseType = Types.newParameterizedType(
            SingleDataResponse::class.java,
            ContentAuthorizationToken::class.java
        )

        val newCall = AuthorizedHttpCall(
            platformAuthorizer,
            platformHttpClient,
            ContentAuthorizationRequest::class.java,
            responseType,
            platformHttpClient.callWith<
                ContentAuthorizationRequest,
                SingleDataResponse<ContentAuthorizationToken>
            >(ContentAuthorizationRequest::class.java, responseType) {
                // This endpoint is non-nullable, so authorize needs no configuration check before
                // building the request.
                url(contentAuthServiceEndpointURL)
                pathSegment(CONTENT_AUTHORIZE)
                headers(authHeaders)
                post(request)
            }
        )

        return newCall.awaitPlatformResult().resolveServiceSingleDataResult()
    }

    override suspend fun authorizePartner(
        request: PartnerContentAuthorizationRequest,
        headers: Map<String, String>?,
        signingAlgorithm: Algorithm,
        tokenExpiryInSeconds: Long
    ): Result<PartnerAuthorizationData, Error> {
        val authHeaders = mutableMapOf<String, String>(
            HEADER_X_DEVICE_ID to generateDeviceJWS(signingAlgorithm, tokenExpiryInSeconds, request.deviceID)
        ).apply {
            headers?.let(::putAll)
        }

        // syndicationSSOEndPointURL is a private val, so after this check it is smart-cast to a
        // non-null String inside the request builder below. The device token above has already
        // been signed by the time this check runs.
        if (syndicationSSOEndPointURL == null) {
            return Result.Failure(Error(262, "syndication SSO EndPoint Service URL not set"))
        }

        // The partner call decodes PartnerAuthorizationData inside the same SingleDataResponse
        // envelope the other two calls use.
        val responseType = Types.newParameterizedType(
            SingleDataResponse::class.java,
            PartnerAuthorizationData::class.java
        )

        val newCall = AuthorizedHttpCall(
            platformAuthorizer,
            platformHttpClient,
            PartnerContentAuthorizationRequest::class.java,
            responseType,
            platformHttpClient.callWith<
                PartnerContentAuthorizationRequest,
                SingleDataResponse<PartnerAuthorizationData>
            >(PartnerContentAuthorizationRequest::class.java, responseType) {
                url(syndicationSSOEndPointURL)
                pathSegment(PARTNER_AUTHORIZE)
                headers(authHeaders)
                post(request)
            }
        ).awaitPlatformResult()

        return newCall?.resolveServiceSingleDataResult()
            ?: Result.Failure(Error(262, "syndication SSO EndPoint Service URL not set"))
    }

    override suspend fun refreshLicense(
        request: LicenseRefreshRequest,
        headers: Map<String, String>?,
        signingAlgorithm: Algorithm,
        tokenExpiryInSeconds: Long
    ): Result<LicenseRefreshResponse, Error> {
        val authHeader = mutableMapOf<String, String>(
            HEADER_X_DEVICE_ID to generateDeviceJWS(signingAlgorithm, tokenExpiryInSeconds, request.deviceId)
        ).apply {
            headers?.let(::putAll)
        }

        // The license refresh call follows the same rule: an unset URL yields code 262 and no
        // request is sent.
        if (licenseRefreshServiceEndpointURL == null) {
            return Result.Failure(Error(262, "License Refresh Service Endpoint URL not set"))
        }

        val responseType = Types.newParameterizedType(
            SingleDataResponse::class.java,
            LicenseRefreshResponse::class.java
        )

        val newCall = AuthorizedHttpCall(
            platformAuthorizer,
            platformHttpClient,
            LicenseRefreshRequest::class.java,
            responseType,
            platformHttpClient.callWith<
                LicenseRefreshRequest,
                SingleDataResponse<LicenseRefreshResponse>
            >(LicenseRefreshRequest::class.java, responseType) {
                // The smart cast from the null check above makes this a non-null String.
                url(licenseRefreshServiceEndpointURL)
                pathSegment(LICENSE_REFRESH)
                headers(authHeader)
                post(request)
            }
        ).awaitPlatformResult()

        return newCall?.resolveServiceSingleDataResult()
            ?: Result.Failure(Error(262, "License Refresh Service Endpoint URL not set"))
    }

    /**
     * Builds the signed token sent as X-Device-Id. The token carries a deviceId claim, a fixed
     * audience, and issue and expiry times in milliseconds.
     */
    private fun generateDeviceJWS(
        signingAlgorithm: Algorithm,
        tokenExpiryInSeconds: Long,
        deviceID: String
    ): String {
        // Falls back to the local clock when no platform service time is known
        val issueTime = platformServiceTime().takeIf { it > 0L }
            ?: System.currentTimeMillis()

        // The signing algorithm is chosen by the caller, so every service method can be signed
        // with a different key or scheme.
        return JWTCreator.create {
            algorithm(signingAlgorithm)

            payload {
                customClaim(JWT_CLAIM_DEVICEID, deviceID)
                aud(DEFAULT_AUDIENCE)
                // issueTime is in milliseconds, taken from the platform clock when that clock
                // reports a positive value.
                iat(issueTime)
                // The expiry is converted from seconds to milliseconds before it is added. For
                // example, an iat of 1,000,000 and a tokenExpiryInSeconds of 300 give an exp of
                // 1,300,000. An expiry of zero makes exp equal iat.
                exp(issueTime + TimeUnit.SECONDS.toMillis(tokenExpiryInSeconds))
            }
        }.jws()
    }
}

/**
 * Header name under which all three requests send the device token. Caller headers with this name
 * override it.
 */
private const val HEADER_X_DEVICE_ID = "X-Device-Id"

private const val JWT_CLAIM_DEVICEID = "deviceId"

/**
 * Audience claim placed in every device token produced by generateDeviceJWS.
 */
private const val DEFAULT_AUDIENCE = "playback-auth-service"

private const val DEVICE_TYPE = "androidmobile"

/**
 * Path segments appended under the matching base URL for each of the three calls.
 */
private const val CONTENT_AUTHORIZE = "media/content/authorize"

private const val PARTNER_AUTHORIZE = "partner/content/authorize"

private const val LICENSE_REFRESH = "media/license/refresh"

/*
 * Keeps one device registration and builds every signed platform request on it. Each request
 * method goes through withRegistration, which calls ensureDeviceRegistration. That returns the
 * kept token or, under a mutex, registers the client and optional proxy client and stores the
 * result. The request is filled from the platform client, the token's device ID and the asset. It
 * is then handed to the content authorization service with an HMAC signer made from the token's
 * secret, plus the token's expiry. invalidateDeviceToken clears the token, so the next request
 * registers again.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.jwt.HMACAlgorithm
import com.ixletor.vstb7.platform.ClientRegistrationService
import com.ixletor.vstb7.platform.CodecType
import com.ixletor.vstb7.platform.ContentAuthorizationService
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.platform.model.ClientRegistrationToken
import com.ixletor.vstb7.platform.model.ContentAuthorizationRequest
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.model.LicenseRefreshRequest
import com.ixletor.vstb7.platform.model.LicenseRefreshResponse
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import com.ixletor.vstb7.platform.model.PartnerContentAuthorizationRequest
import com.ixletor.vstb7.platform.model.PartnerPlatformAsset
import com.ixletor.vstb7.platform.model.PlatformAsset
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Audio layout the device reports to content authorization. */
private const val SUPPORTED_AUDIO = "stereo"

/**
 * Registers the device once (the [ClientRegistrationToken] is kept until [invalidateDeviceToken])
 * and signs each content authorization, licence refresh and partner authorization with it: the
 * X-Device-Id JWS is HMAC-SHA256 with the token's secret and lives for the token's expiry.
 */
internal class ContentAuthorizerImpl(
    private val clientRegistrationService: ClientRegistrationService,
    private val contentAuthorizationService: ContentAuthorizationService,
    private val platformClient: PlatformClient,
    private val platformProxyClient: PlatformClient?
) : ContentAuthorizer {

    /**
     * Serialises registration: coroutines that find no token queue here, so only the first one
     * calls the registration service.
     */
    private val registrationMutex = Mutex()

    /**
     * Volatile so a clear from invalidateDeviceToken, which does not take the mutex, is seen by
     * the next coroutine that checks the token.
     */
    @Volatile
    private var clientRegistrationToken: ClientRegistrationToken? = null

    override suspend fun ensureDeviceRegistration(): Result<ClientRegistrationToken, Error> =
        registrationMutex.withLock {
            // Checked inside the lock, so a caller that waited while another registered returns
            // the freshly stored token instead of registering again.
            clientRegistrationToken?.let { return@withLock Result.Success(it) }
            val result = clientRegistrationService.registerClient(platformClient, platformProxyClient)
            // Only a success is stored. A failure is logged and returned as is, leaving the token
            // null so the next request tries to register again.
            if (result is Result.Success) {
                clientRegistrationToken = result.value
            } else {
                logger.warn(DeviceRegistrationFailureMessage(result))
            }
            result
        }

    /**
     * Being inline lets each block call suspending service methods although its type is not
     * suspend. On a registration failure the block never runs, and the failure's error is
     * rewrapped in a Failure of the caller's result type.
     */
    private suspend inline fun <T> withRegistration(
        block: (ClientRegistrationToken) -> Result<T, Error>
    ): Result<T, Error> =
        when (val registration = ensureDeviceRegistration()) {
            is Result.Success -> block(registration.value)
            is Result.Failure -> Result.Failure(registration.value)
        }

    /**
     * A new signer is built from the secret's UTF-8 bytes each time this is read.
     */
    private val ClientRegistrationToken.signingAlgorithm
        get() = HMACAlgorithm(jwaSecret.toByteArray())

    /**
     * The device ID sent is the registration token's, not platformClient.id. A proxy client
     * appears only as its id, and disableSsai is sent as its toString() text.
     */
    override suspend fun authorizePlayback(
        platformAsset: PlatformAsset,
        headers: Map<String, String>?
    ): Result<ContentAuthorizationToken, Error> = withRegistration { token ->
        val request = ContentAuthorizationRequest(
            deviceType = platformClient.type,
            deviceID = token.deviceID,
            deviceManufacturer = platformClient.deviceManufacturer,
            deviceModelName = platformClient.deviceModelName,
            deviceModelNumber = platformClient.deviceModelNumber,
            deviceYear = platformClient.deviceYear,
            deviceOs = platformClient.deviceOs,
            deviceOsVersion = platformClient.deviceOsVersion,
            proxyDeviceID = platformProxyClient?.id,
            contentID = platformAsset.mediaID,
            mediaType = platformAsset.mediaType,
            consumptionType = platformAsset.consumptionType,
            catalogType = platformAsset.catalogType,
            drmType = platformAsset.drmType,
            delivery = platformAsset.delivery,
            quality = platformAsset.quality,
            playbackMode = platformAsset.playbackMode,
            primaryContentId = platformAsset.primaryContentId,
            eventId = platformAsset.eventId,
            startTime = platformAsset.startTime,
            endTime = platformAsset.endTime,
            disableSSAI = platformAsset.disableSsai.toString(),
            supportedResolution = platformClient.deviceDisplayResolution,
            supportedAudio = SUPPORTED_AUDIO,
            supportedAudioCodecs = PlatformClient.getSupportedCodecsString(CodecType.AUDIO_CODEC),
            supportedVideoCodecs = PlatformClient.getSupportedCodecsString(CodecType.VIDEO_CODEC),
            urlParameters = platformAsset.urlParameters,
            supportedMaxWVSecurityLevel = platformClient.deviceWidevineDRMSecurityLevel
        )
        // The signer and the expiry come from the same token as the device ID, so all three belong
        // to one registration.
        contentAuthorizationService.authorize(request, headers, token.signingAlgorithm, token.expireInSeconds)
    }

    /**
     * Only the client type (sent as deviceName) and the token's device ID come from the device
     * side; every other field is copied from the refresh asset.
     */
    override suspend fun licenseRefresh(
        licenseRefreshAsset: LicenseRefreshAsset,
        headers: Map<String, String>?
    ): Result<LicenseRefreshResponse, Error> = withRegistration { token ->
        val request = LicenseRefreshRequest(
            deviceName = platformClient.type,
            deviceId = token.deviceID,
            contentId = licenseRefreshAsset.contentId,
            drm = licenseRefreshAsset.drm,
            delivery = licenseRefreshAsset.delivery,
            licenseUrl = licenseRefreshAsset.licenseUrl,
            licenseRefreshToken = licenseRefreshAsset.licenseRefreshToken
        )
        contentAuthorizationService.refreshLicense(request, headers, token.signingAlgorithm, token.expireInSeconds)
    }

    /**
     * A partner request carries just the device type and ID, the content ID, and the consumption
     * and catalog types.
     */
    override suspend fun authorizePartnerPlayback(
        partnerPlatformAsset: PartnerPlatformAsset,
        headers: Map<String, String>?
    ): Result<PartnerAuthorizationData, Error> = withRegistration { token ->
        val request = PartnerContentAuthorizationRequest.Builder()
            .deviceType(platformClient.type)
            .deviceID(token.deviceID)
            .contentID(partnerPlatformAsset.mediaID)
            .consumptionType(partnerPlatformAsset.consumptionType)
            .catalogType(partnerPlatformAsset.catalogType)
            .build()
        contentAuthorizationService.authorizePartner(request, headers, token.signingAlgorithm, token.expireInSeconds)
    }

    /**
     * Takes effect on the next request, when ensureDeviceRegistration finds no token and registers
     * anew; a request that already holds a token keeps using it.
     */
    override fun invalidateDeviceToken() {
        clientRegistrationToken = null
    }
}

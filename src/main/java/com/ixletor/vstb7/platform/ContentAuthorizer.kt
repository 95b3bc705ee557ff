/*
 * Declares the high-level authorizer that registers the device and authorizes playback, license
 * refresh and partner playback. Its builder takes the endpoint URLs and builds a
 * ClientRegistrationService and a ContentAuthorizationService from them. It then wires both, with
 * the chosen platform clients, into ContentAuthorizerImpl. invalidateDeviceToken is the only
 * member that does not suspend.
 */
package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.internal.ContentAuthorizerImpl
import com.ixletor.vstb7.platform.model.ClientRegistrationToken
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.model.LicenseRefreshResponse
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import com.ixletor.vstb7.platform.model.PartnerPlatformAsset
import com.ixletor.vstb7.platform.model.PlatformAsset

interface ContentAuthorizer {

    /**
     * The two trailing endpoints are optional and default to null, which the content authorization
     * builder accepts as is.
     */
    class Builder(
            private val context: Any?,
            private val clientRegistrationEndPoint: String,
            private val contentAuthorizationEndPoint: String,
            private val licenseRefreshEndPoint: String? = null,
            private val syndicationSSOEndPoint: String? = null,
    ) {
        /**
         * The client reported during registration defaults to PlatformClient.Default; the proxy
         * client stays null unless set.
         */
        private var platformClient: PlatformClient = PlatformClient.Default
        private var platformProxyClient: PlatformClient? = null

        fun platformClient(platformClient: PlatformClient): Builder {
            this.platformClient = platformClient
            return this
        }

        fun platformProxyClient(platformProxyClient: PlatformClient): Builder {
            this.platformProxyClient = platformProxyClient
            return this
        }

        fun build(): ContentAuthorizer {
            // Both service builders resolve the PlatformAuthorizer singleton, so build() throws
            // IllegalArgumentException if it is unavailable. It also throws if the client
            // registration endpoint is empty.
            val clientRegistrationService = ClientRegistrationService.Builder()
                    .endpoint(clientRegistrationEndPoint)
                    .build()

            val contentAuthorizationService = ContentAuthorizationService.Builder()
                    .contentAuthServiceEndPoint(contentAuthorizationEndPoint)
                    .licenseRefreshServiceEndPoint(licenseRefreshEndPoint)
                    .syndicationSSOEndPoint(syndicationSSOEndPoint)
                    .build()

            // The platform clients set before this call go to the implementation; later setter
            // calls affect only later builds.
            return ContentAuthorizerImpl(
                    clientRegistrationService,
                    contentAuthorizationService,
                    platformClient,
                    platformProxyClient
            )
        }
    }

    suspend fun ensureDeviceRegistration(): Result<ClientRegistrationToken, Error>

    suspend fun authorizePlayback(
            platformAsset: PlatformAsset,
            headers: Map<String, String>?,
    ): Result<ContentAuthorizationToken, Error>

    suspend fun licenseRefresh(
            licenseRefreshAsset: LicenseRefreshAsset,
            headers: Map<String, String>?,
    ): Result<LicenseRefreshResponse, Error>

    suspend fun authorizePartnerPlayback(
            partnerPlatformAsset: PartnerPlatformAsset,
            headers: Map<String, String>?,
    ): Result<PartnerAuthorizationData, Error>

    fun invalidateDeviceToken()
}

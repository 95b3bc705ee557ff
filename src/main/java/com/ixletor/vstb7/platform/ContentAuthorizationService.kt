/*
 * Declares the content authorization contract: playback authorization, license refresh and partner
 * authorization. Each is a suspending call that takes a request, optional extra headers, a signing
 * algorithm and a token lifetime in seconds, and yields a Result. The nested builder collects the
 * endpoint URLs and hands them, together with the PlatformAuthorizer, to the implementation.
 */
package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.jwt.Algorithm
import com.ixletor.vstb7.platform.internal.ContentAuthorizationServiceImpl
import com.ixletor.vstb7.platform.model.ContentAuthorizationRequest
import com.ixletor.vstb7.platform.model.ContentAuthorizationToken
import com.ixletor.vstb7.platform.model.LicenseRefreshRequest
import com.ixletor.vstb7.platform.model.LicenseRefreshResponse
import com.ixletor.vstb7.platform.model.PartnerAuthorizationData
import com.ixletor.vstb7.platform.model.PartnerContentAuthorizationRequest

interface ContentAuthorizationService {
    /**
     * The authorizer defaults to the shared instance; if none is passed and getInstance() returns
     * null, construction throws IllegalArgumentException.
     */
    class Builder(
            private val platformAuthorizer: PlatformAuthorizer = PlatformAuthorizer.getInstance()
                    ?: throw IllegalArgumentException("PlatformAuthorizer is required")
    ) {
        /**
         * build() passes this value on without checking it, so leaving it unset hands the
         * implementation an empty string.
         */
        private var contentAuthServiceEndPointURL: String = ""
        /**
         * Both optional endpoints stay null unless set, and their setters also accept null, which
         * clears an earlier value.
         */
        private var licenseRefreshServiceEndPointURL: String? = null
        private var syndicationSSOEndPointURL: String? = null

        /**
         * Set the Content Authorization Service endpoint.
         */
        fun contentAuthServiceEndPoint(endpointURL: String): Builder {
            contentAuthServiceEndPointURL = endpointURL
            return this
        }

        /**
         * Set the License Refresh Service endpoint.
         */
        fun licenseRefreshServiceEndPoint(endpointURL: String?): Builder {
            licenseRefreshServiceEndPointURL = endpointURL
            return this
        }

        /**
         * Set the Syndication SSO Service endpoint.
         */
        fun syndicationSSOEndPoint(endpointURL: String?): Builder {
            syndicationSSOEndPointURL = endpointURL
            return this
        }

        /**
         * Each call creates a new implementation from the builder's current values, so the builder
         * can be adjusted and built again.
         */
        fun build(): ContentAuthorizationService = ContentAuthorizationServiceImpl(
                contentAuthServiceEndPointURL,
                licenseRefreshServiceEndPointURL,
                syndicationSSOEndPointURL,
                platformAuthorizer
        )
    }

    suspend fun authorize(
            request: ContentAuthorizationRequest,
            headers: Map<String, String>?,
            signingAlgorithm: Algorithm,
            tokenExpiryInSeconds: Long,
    ): Result<ContentAuthorizationToken, Error>

    suspend fun refreshLicense(
            request: LicenseRefreshRequest,
            headers: Map<String, String>?,
            signingAlgorithm: Algorithm,
            tokenExpiryInSeconds: Long,
    ): Result<LicenseRefreshResponse, Error>

    suspend fun authorizePartner(
            request: PartnerContentAuthorizationRequest,
            headers: Map<String, String>?,
            signingAlgorithm: Algorithm,
            tokenExpiryInSeconds: Long,
    ): Result<PartnerAuthorizationData, Error>
}

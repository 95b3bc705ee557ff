/*
 * Declares the client registration contract and a builder that creates its implementation from an
 * endpoint URL and a PlatformAuthorizer. The authorizer is resolved when the builder is
 * constructed. If none is passed and getInstance() returns null, the constructor throws before any
 * endpoint is set.
 */
package com.ixletor.vstb7.platform

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.internal.ClientRegistrationServiceImpl
import com.ixletor.vstb7.platform.model.ClientRegistrationToken

interface ClientRegistrationService {
    class Builder(
            private val platformAuthorizer: PlatformAuthorizer = PlatformAuthorizer.getInstance()
                    ?: throw IllegalArgumentException("PlatformAuthorizer is required")
    ) {
        private var endpointURL = ""

        fun endpoint(url: String): Builder {
            endpointURL = url
            return this
        }

        fun build(): ClientRegistrationService {
            // An endpoint that was never set stays empty and fails here with
            // IllegalArgumentException.
            require(endpointURL.isNotEmpty())

            return ClientRegistrationServiceImpl(endpointURL, platformAuthorizer)
        }
    }

    suspend fun registerClient(
            platformClient: PlatformClient,
            platformProxyClient: PlatformClient?
    ): Result<ClientRegistrationToken, Error>
}

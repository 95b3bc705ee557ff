/*
 * Holds the client credentials, the X-Client-Id value and the token endpoint URL. Only the nested
 * Builder can create it, since the constructor is private. Builder setters chain, and build
 * requires all four values to have been set.
 */
package com.ixletor.vstb7.platform

class PlatformAuthConfig private constructor(val id: String,
                                             val secret: String,
                                             val xClientID: String,
                                             val tokenEndPoint: String) {

    /**
     * Setters may be called in any order and repeated, with the last value kept. build checks id,
     * secret, xClientId and tokenEndPoint in that order and throws IllegalArgumentException for
     * the first one that is missing.
     */
    class Builder {
        private var clientID: String? = null
        private var clientSecret: String? = null
        private var xClientID: String? = null
        private var tokenEndPoint: String? = null

        fun id(clientID: String): Builder {
            this.clientID = clientID
            return this
        }

        fun secret(clientSecret: String): Builder {
            this.clientSecret = clientSecret
            return this
        }

        fun xClientId(xClientID: String): Builder {
            this.xClientID = xClientID
            return this
        }

        fun tokenEndPointURL(tokenEndPoint: String): Builder {
            this.tokenEndPoint = tokenEndPoint
            return this
        }

        fun build(): PlatformAuthConfig {
            val id = clientID ?: throw IllegalArgumentException("Client ID cannot be null")
            val secret = clientSecret ?: throw IllegalArgumentException("Client Secret cannot be null")
            // The message quotes the header name, giving "X-Client-Id" request header value cannot
            // be null.
            val xClientId = xClientID ?: throw IllegalArgumentException("\"$HTTP_HEADER_X_CLIENT_ID_KEY\" request header value cannot be null")
            val tokenEndPointURL =
                    tokenEndPoint ?: throw IllegalArgumentException("Token EndPoint URL cannot be null")

            return PlatformAuthConfig(id, secret, xClientId, tokenEndPointURL)
        }
    }
}

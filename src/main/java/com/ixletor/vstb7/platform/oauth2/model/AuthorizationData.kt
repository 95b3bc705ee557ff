package com.ixletor.vstb7.platform.oauth2.model

import com.squareup.moshi.JsonClass

/**
 * An data class storing information about authorization process.
 *
 * @property accessToken A [String] value representing an authorisation token.
 * @property tokenExpiresInSeconds An [Int] value indicating period of time (in seconds) the access token is valid.
 * @property tokenType A [String] value indicating type of authorisation token.
 * @property scope A [String] scope representing application access.
 */
@JsonClass(generateAdapter = true)
data class AuthorizationData(
    val accessToken: String,
    val tokenExpiresInSeconds: Int = Int.MIN_VALUE,
    val tokenType: String,
    val scope: String? = null,
) {
    /**
     * EMPTY uses empty strings and the same Int.MIN_VALUE as the default expiry, so it equals any
     * instance built from two empty strings without scope.
     */
    companion object{
        @JvmStatic
        val EMPTY = AuthorizationData("",Int.MIN_VALUE,"")
    }
}

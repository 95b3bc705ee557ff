/*
 * Accumulates claims in an insertion-ordered map that get serializes to JSON. A custom claim can
 * overwrite a registered one, or be overwritten by a later call.
 */
package com.ixletor.vstb7.jwt

class JWTPayloadBuilder {

    private val payloadJSON: MutableMap<String, Any> = mutableMapOf()

    fun customClaim(claimKey: String, claimValue: Any) {
        payloadJSON[claimKey] = claimValue
    }

    // section: Registered claims

    fun iss(issuer: String) {
        payloadJSON["iss"] = issuer
    }

    fun sub(subject: String) {
        payloadJSON["sub"] = subject
    }

    fun aud(audience: String) {
        payloadJSON["aud"] = audience
    }

    /**
     * Takes milliseconds and stores whole seconds, truncating: 1700000000999 becomes 1700000000.
     */
    fun exp(millis: Long) {
        payloadJSON["exp"] = millis / 1000
    }

    fun nbf(millis: Long) {
        payloadJSON["nbf"] = millis / 1000
    }

    fun iat(millis: Long) {
        payloadJSON["iat"] = millis / 1000
    }

    fun jti(jwtID: String) {
        payloadJSON["jti"] = jwtID
    }

    // end section: Registered claims

    internal fun get(): String {
        return JWTMapJsonAdapter().toJson(payloadJSON)
    }
}

/*
 * Holds header fields in an insertion-ordered map; each setter overwrites any earlier value. get
 * serializes the map with JWTMapJsonAdapter.
 */
package com.ixletor.vstb7.jwt

class JWTHeaderBuilder {

    private val headerJSON: MutableMap<String, Any> = mutableMapOf()

    internal fun has(key: String) = headerJSON.containsKey(key)

    fun alg(algorithm: String) {
        headerJSON["alg"] = algorithm
    }

    fun cty(contentType: String) {
        headerJSON["cty"] = contentType
    }

    fun kid(keyID: String) {
        headerJSON["kid"] = keyID
    }

    fun typ(type: String) {
        headerJSON["typ"] = type
    }

    internal fun get(): String {
        return JWTMapJsonAdapter().toJson(headerJSON)
    }
}

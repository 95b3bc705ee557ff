/*
 * Collects the algorithm, header and payload from configuration blocks; repeated blocks add to the
 * same builders. get then fills default header fields and passes the serialized JSON to a
 * JWTCreator.
 */
package com.ixletor.vstb7.jwt

class JWTBuilder {

    private var algorithm: Algorithm = Algorithm.NONE

    private var headerBuilder = JWTHeaderBuilder()

    private val payloadBuilder = JWTPayloadBuilder()

    fun algorithm(algorithm: Algorithm) {
        this.algorithm = algorithm
    }

    fun header(headerBuilderConfigure: JWTHeaderBuilder.() -> Unit) {
        headerBuilderConfigure.invoke(headerBuilder)
    }

    fun payload(payloadBuilderConfigure: JWTPayloadBuilder.() -> Unit) {
        payloadBuilderConfigure.invoke(payloadBuilder)
    }

    internal fun get(ignoreType: Boolean = false): JWTCreator {
        // An alg set explicitly through header is kept even if it differs from the chosen
        // algorithm's name.
        if (!headerBuilder.has("alg")) {
            headerBuilder.alg(algorithm.name)
        }

        if (!ignoreType && !headerBuilder.has("typ")) {
            headerBuilder.typ("JWT")
        }

        return JWTCreator(
            algorithm,
            headerBuilder.get(), payloadBuilder.get()
        )
    }
}

package app.crypto.jwe2

import com.nimbusds.jose.JWEAlgorithm

/**
 * Maps a JWE "alg" name to JWEAlgorithm. Names must match exactly, and null or anything unknown returns
 * null.
 */
object JweAlgorithmParser {
    fun fromAlgorithmName(algorithm: String?): JWEAlgorithm? {
        return when (algorithm) {
            "RSA-OAEP-256" -> JWEAlgorithm.RSA_OAEP_256
            "RSA-OAEP-384" -> JWEAlgorithm.RSA_OAEP_384
            "RSA-OAEP-512" -> JWEAlgorithm.RSA_OAEP_512
            "A128KW" -> JWEAlgorithm.A128KW
            "A192KW" -> JWEAlgorithm.A192KW
            "A256KW" -> JWEAlgorithm.A256KW
            "dir" -> JWEAlgorithm.DIR
            "A128GCMKW" -> JWEAlgorithm.A128GCMKW
            "A192GCMKW" -> JWEAlgorithm.A192GCMKW
            "A256GCMKW" -> JWEAlgorithm.A256GCMKW
            else -> null
        }
    }
}

package app.crypto.jwe2

import ov.j_2

/**
 * Maps a JWE "alg" name to j_2. Names must match exactly, and null or anything unknown returns
 * null.
 */
object JweAlgorithmParser {
    fun fromAlgorithmName(algorithm: String?): j_2? {
        return when (algorithm) {
            "RSA-OAEP-256" -> j_2.q
            "RSA-OAEP-384" -> j_2.r
            "RSA-OAEP-512" -> j_2.s
            "A128KW" -> j_2.t
            "A192KW" -> j_2.u
            "A256KW" -> j_2.v
            "dir" -> j_2.w
            "A128GCMKW" -> j_2.F
            "A192GCMKW" -> j_2.G
            "A256GCMKW" -> j_2.H
            else -> null
        }
    }
}

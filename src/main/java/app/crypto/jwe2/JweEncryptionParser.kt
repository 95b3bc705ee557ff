package app.crypto.jwe2

import ov.e_2

/**
 * Maps a JWE "enc" name to e_2. Null or an unknown name returns null.
 */
object JweEncryptionParser {
    fun fromEncryptionName(encryption: String?): e_2? {
        return when (encryption) {
            "A128GCM" -> e_2.u
            "A192GCM" -> e_2.v
            "A256GCM" -> e_2.w
            else -> null
        }
    }
}

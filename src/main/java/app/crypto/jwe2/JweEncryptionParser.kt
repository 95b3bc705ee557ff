package app.crypto.jwe2

import com.nimbusds.jose.EncryptionMethod

/**
 * Maps a JWE "enc" name to EncryptionMethod. Null or an unknown name returns null.
 */
object JweEncryptionParser {
    fun fromEncryptionName(encryption: String?): EncryptionMethod? {
        return when (encryption) {
            "A128GCM" -> EncryptionMethod.A128GCM
            "A192GCM" -> EncryptionMethod.A192GCM
            "A256GCM" -> EncryptionMethod.A256GCM
            else -> null
        }
    }
}

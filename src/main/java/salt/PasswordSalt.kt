package salt

import java.security.MessageDigest

/**
 * The PBKDF2 salt JweCrypto derives from a password: the SHA-256 digest of its UTF-8 bytes, so the
 * same password always gives the same salt (and key) on both sides.
 */
object PasswordSalt {
    fun fromPassword(password: String): ByteArray {
        return MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
    }
}

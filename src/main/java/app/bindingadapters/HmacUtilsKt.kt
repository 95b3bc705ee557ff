/*
 * Computes a lowercase hex HMAC-SHA256 signature for a request string and body, and builds
 * package-qualified names by prefixing a string with the context's package name.
 */
package app.bindingadapters

import android.content.Context
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets.UTF_8

/**
 * Formats one byte as exactly two lowercase hex digits; negative bytes come out unsigned, so -1
 * gives "ff".
 */
fun Byte.toHex(): CharSequence = "%02x".format(this)

fun String.signRequest(body: String, secretKey: String): String {
    val keySpec = SecretKeySpec(secretKey.toByteArray(UTF_8), "HmacSHA256")
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(keySpec)

    // The signed message joins the receiver, the body and the secret key with "||" separators, and
    // the same key also keys the MAC.
    val message = "$this||$body||$secretKey"
    val rawHmac = mac.doFinal(message.toByteArray(UTF_8))

    // HMAC-SHA256 yields 32 bytes, so the result is always 64 hex characters.
    return rawHmac.joinToString("") { it.toHex() }
}

/**
 * A null context leaves the string unchanged; otherwise "key" becomes "<packageName>_key".
 */
fun String.prefixWithPackage(context: Context?): String {
    return if (context == null) this
    else "${context.packageName}_${this}"
}

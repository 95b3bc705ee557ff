/*
 * Encrypts and decrypts compact JWE strings for React Native callers, reading inputs from a
 * ReadableMap and answering only through a Promise. decrypt routes on the token's own header
 * algorithm, and encrypt routes on the request's algorithm string. Each goes either to a password
 * path, which uses direct encryption with a PBKDF2-derived key, or to an RSA path, which uses
 * Base64 DER keys. Each path runs its rejectIf checks before any crypto work and wraps the Nimbus
 * calls so that their exceptions become rejections.
 */
package app.crypto.jwe

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

import java.security.KeyFactory
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload

import com.nimbusds.jose.crypto.DirectDecrypter
import com.nimbusds.jose.crypto.DirectEncrypter
import com.nimbusds.jose.crypto.RSADecrypter
import com.nimbusds.jose.crypto.RSAEncrypter

import com.nimbusds.jose.util.Base64

import app.crypto.jwe2.JweAlgorithmParser
import app.crypto.jwe2.JweEncryptionParser

import salt.PasswordSalt

object JweCrypto {

    /**
     * Each rejectIf helper follows one contract: when its check fails it rejects the promise and
     * returns true, so the caller must return at once and never settle the promise twice. A false
     * result means the promise was not touched.
     */
    private fun rejectIfNullAlgorithm(keyAlgorithm: JWEAlgorithm?, promise: Promise): Boolean {
        if (keyAlgorithm == null) {
            val exception = Exception("algorithm null or not supported")
            promise.reject(exception)
            return true
        }
        return false
    }

    /**
     * Membership is tested against the library's family set, so RSA-OAEP-256 passes Family.RSA
     * while dir fails.
     */
    private fun rejectIfNotInFamily(
        family: JWEAlgorithm.Family,
        algorithm: JWEAlgorithm,
        promise: Promise
    ): Boolean {
        if (!family.contains(algorithm)) {
            val exception = Exception("algorithm not in given family")
            promise.reject(exception)
            return true
        }
        return false
    }

    private fun rejectIfNotDirAlgorithm(keyAlgorithm: JWEAlgorithm, promise: Promise): Boolean {
        if (keyAlgorithm.name != JWEAlgorithm.DIR.name) {
            val exception = Exception("algorithm not in DIR")
            promise.reject(exception)
            return true
        }
        return false
    }

    private fun rejectIfNullEncryption(
        encryptionMethod: EncryptionMethod?,
        promise: Promise
    ): Boolean {
        if (encryptionMethod == null) {
            val exception = Exception("encryption method is null or not supported")
            promise.reject(exception)
            return true
        }
        return false
    }

    private fun rejectIfNullPassword(password: String?, promise: Promise): Boolean {
        if (password == null) {
            val exception = Exception("Password can not be null")
            promise.reject(exception)
            return true
        }
        return false
    }

    private fun rejectIfNullPrivateKey(privateKey: String?, promise: Promise): Boolean {
        if (privateKey == null) {
            val exception = Exception("Private key can not be null")
            promise.reject(exception)
            return true
        }
        return false
    }

    private fun rejectIfNullPublicKey(publicKey: String?, promise: Promise): Boolean {
        if (publicKey == null) {
            val exception = Exception("Public key can not be null")
            promise.reject(exception)
            return true
        }
        return false
    }

    /**
     * Password path of decrypt: the key is re-derived from the password alone, so the token must
     * have been made with a key derived the same way from the same password. A null or malformed
     * jweToken throws inside the try and is rejected.
     */
    private fun decryptWithPassword(request: ReadableMap, promise: Promise) {
        val password = request.getString("password")
        val jweToken = request.getString("jweToken")
        if (rejectIfNullPassword(password, promise)) return
        try {
            val jweObject: JWEObject = JWEObject.parse(jweToken)
            val directKey = derivePbkdf2Key(password!!)
            jweObject.decrypt(DirectDecrypter(directKey))
            val state: JWEObject.State = jweObject.state
            // decrypt throws on a wrong key or a tampered token, so the final reject below is
            // reached only if no exception occurred but the state is something else.
            if (state == JWEObject.State.DECRYPTED) {
                val result = jweObject.payload.toString()
                promise.resolve(result)
                return
            }
        } catch (error: Exception) {
            promise.reject(error)
            return
        }
        promise.reject(Exception("Could not encrypt"))
    }

    /**
     * RSA path of decrypt: the private key must be Base64 of PKCS#8 DER. A bad encoding, a key
     * that does not fit, or a failed unwrap all throw inside the try and become the rejection.
     */
    private fun decryptWithPrivateKey(request: ReadableMap, promise: Promise) {
        val privateKey = request.getString("privateKey")
        val jweToken = request.getString("jweToken")
        if (rejectIfNullPrivateKey(privateKey, promise)) return
        try {
            val decodedKey = decodePrivateKey(privateKey!!)
            val rsaDecrypter = RSADecrypter(decodedKey)
            val jwe = JWEObject.parse(jweToken)
            jwe.decrypt(rsaDecrypter)
            val state: JWEObject.State = jwe.state
            if (state == JWEObject.State.DECRYPTED) {
                val result = jwe.payload.toString()
                promise.resolve(result)
                return
            }
        } catch (error: Exception) {
            promise.reject(error)
            return;
        }
        promise.reject(Exception("Could not decrypt"))

    }

    /**
     * Checks run in a fixed order (password, algorithm, encryption, then dir), so the first
     * missing or wrong field decides the rejection message. The !! on maybeAlgorithm is reached
     * only after its null check.
     */
    private fun encryptWithPassword(request: ReadableMap, promise: Promise) {
        val maybeAlgorithm = JweAlgorithmParser.fromAlgorithmName(request.getString("algorithm"))
        val maybeEncryption = JweEncryptionParser.fromEncryptionName(request.getString("encryption"))
        val password = request.getString("password")
        val payload = request.getString("payload")
        if (rejectIfNullPassword(password, promise)) return
        if (rejectIfNullAlgorithm(maybeAlgorithm, promise)) return
        if (rejectIfNullEncryption(maybeEncryption, promise)) return
        if (rejectIfNotDirAlgorithm(maybeAlgorithm!!, promise)) return
        try {
            // The header always names DIR; the parsed algorithm only confirmed that the request
            // asked for dir. The compact output has an empty encrypted-key part, since direct
            // encryption wraps no key.
            val header = JWEHeader(JWEAlgorithm.DIR, maybeEncryption)
            val directKey = derivePbkdf2Key(password!!)
            val directEncrypter = DirectEncrypter(directKey)
            val payloadObject = Payload(payload)
            val jweObject = JWEObject(header, payloadObject)
            jweObject.encrypt(directEncrypter)
            val state: JWEObject.State = jweObject.state
            if (state == JWEObject.State.ENCRYPTED) {
                val result = jweObject.serialize()
                promise.resolve(result)
                return
            }

        } catch (error: Exception) {
            promise.reject(error)
            return
        }
        promise.reject(Exception("Could not encrypt"))
    }


    /**
     * RSA path of encrypt: the library makes a random content key for the chosen method and wraps
     * it with the public key, so the same payload gives a different token on each call.
     */
    private fun encryptWithPublicKey(request: ReadableMap, promise: Promise) {
        val maybeAlgorithm = JweAlgorithmParser.fromAlgorithmName(request.getString("algorithm"))
        val maybeEncryption = JweEncryptionParser.fromEncryptionName(request.getString("encryption"))
        val publicKey = request.getString("publicKey")
        val payload = request.getString("payload")
        if (rejectIfNullPublicKey(publicKey, promise)) return
        if (rejectIfNullAlgorithm(maybeAlgorithm, promise)) return
        if (rejectIfNullEncryption(maybeEncryption, promise)) return
        if (rejectIfNotInFamily(JWEAlgorithm.Family.RSA, maybeAlgorithm!!, promise)) return
        try {
            val header = JWEHeader(maybeAlgorithm, maybeEncryption)
            // Expects Base64 of X.509 SubjectPublicKeyInfo DER; anything else throws and is
            // rejected by the catch below.
            val encodedPublicKey = decodePublicKey(publicKey!!)
            val encrypter = RSAEncrypter(encodedPublicKey)
            val payloadObject = Payload(payload)
            val jweObject = JWEObject(header, payloadObject)
            jweObject.encrypt(encrypter)
            val state: JWEObject.State = jweObject.state
            if (state == JWEObject.State.ENCRYPTED) {
                val result = jweObject.serialize()
                promise.resolve(result)
                return
            }
        } catch (error: Exception) {
            promise.reject(error)
            return;
        }
        promise.reject(Exception("Could not encrypt"))
    }


    // The salt is derived from the password itself, so the same password always yields the same key.
    private fun derivePbkdf2Key(password: String): SecretKey {
        // With direct encryption this 256-bit output is the content key itself, so the request's
        // method must take 32-byte keys (for example A256GCM or A128CBC-HS256); otherwise the
        // library throws and the caller rejects.
        val iterationCount: Int = 4096
        val keyLength: Int = 256
        try {
            val factory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA256")
            val saltBytes = PasswordSalt.fromPassword(password)
            val spec = PBEKeySpec(password.toCharArray(), saltBytes, iterationCount, keyLength)
            return factory.generateSecret(spec)
        } catch (e: Exception) {
            // Rethrown as a plain Exception that carries the original's text, which the callers'
            // catch turns into a rejection.
            throw Exception("Exception: Error in generating password$e")
        }
    }


    private fun decodePrivateKey(privateKeyBase64: String): RSAPrivateKey {
        val byteArray = Base64.from(privateKeyBase64).decode()
        val keySpec = PKCS8EncodedKeySpec(byteArray)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec) as RSAPrivateKey
    }

    private fun decodePublicKey(publicKeyBase64: String): RSAPublicKey {
        val byteArray = Base64.from(publicKeyBase64).decode()
        val keySpec = X509EncodedKeySpec(byteArray)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec) as RSAPublicKey
    }

    /**
     * Routes on the token header rather than the request, so the caller need not say which kind of
     * key it holds. Only dir and three RSA-OAEP names are served; a token with alg RSA-OAEP or
     * A256KW, for example, is rejected as not supported.
     */
    fun decrypt(request: ReadableMap, promise: Promise) {
        try {
            val jwe = JWEObject.parse(request.getString("jweToken"));
            val algorithm = jwe.header.algorithm.name;
            if (algorithm == JWEAlgorithm.DIR.name) return decryptWithPassword(request, promise);
            if (algorithm == "RSA-OAEP-256" || algorithm == "RSA-OAEP-384" || algorithm == "RSA-OAEP-512") return decryptWithPrivateKey(request, promise);
            promise.reject(Exception("Key algorithm not supported"))
        } catch (error: Exception) {
            promise.reject(error)
        }
    }

    /**
     * Routes on the raw string before any parsing, and a missing algorithm falls to else. Each
     * exact-case name listed here must also be accepted by JweAlgorithmParser, or the chosen path
     * rejects it as null.
     */
    fun encrypt(request: ReadableMap, promise: Promise) {
        when (request.getString("algorithm")) {
            "dir" -> encryptWithPassword(request, promise)
            "RSA-OAEP-256" -> encryptWithPublicKey(request, promise)
            "RSA-OAEP-384" -> encryptWithPublicKey(request, promise)
            "RSA-OAEP-512" -> encryptWithPublicKey(request, promise)
            else -> promise.reject(Exception("Key algorithm not supported"))
        }
    }

}

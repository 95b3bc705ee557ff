/*
 * Calls the "Jose" native module through the React instance manager of the app's MainApplication,
 * passing each call's arguments as a JSON array holding one options object. Encryption uses the
 * dir key algorithm with A256GCM. The tests check three things: decrypting with the same password
 * returns the payload, another password leaves the promise settled but not resolved, and the
 * A128KW key algorithm is rejected with its message.
 */
package com.bramezo

import androidx.test.core.app.ApplicationProvider
import fenvedex.tv.MainApplication
import com.facebook.react.ReactInstanceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoseModuleTest {
    private val host: ReactInstanceManager =
        ApplicationProvider.getApplicationContext<MainApplication>().reactNativeHost.reactInstanceManager

    private fun encrypt(password: String, payload: String): String {
        val encrypted = host.callNativeMethod("Jose", "encrypt",
            """[{"algorithm":"dir","encryption":"A256GCM","password":"$password","payload":"$payload"}]""")
        // encrypt fails the test unless the promise resolved, and returns the resolved value as
        // the token.
        assertTrue(encrypted.isResolved)
        return encrypted.value as String
    }

    @Test
    fun encryptThenDecryptGivesThePayloadBack() {
        val token = encrypt("s3cret", "hello jose")
        val decrypted = host.callNativeMethod("Jose", "decrypt", """[{"jweToken":"$token","password":"s3cret"}]""")
        assertTrue(decrypted.isResolved)
        assertEquals("hello jose", decrypted.value)
    }

    @Test
    fun decryptWithAnotherPasswordRejects() {
        val token = encrypt("s3cret", "hello jose")
        val decrypted = host.callNativeMethod("Jose", "decrypt", """[{"jweToken":"$token","password":"other"}]""")
        assertTrue(decrypted.isSettled)
        assertFalse(decrypted.isResolved)
    }

    @Test
    fun unsupportedKeyAlgorithmRejects() {
        val encrypted = host.callNativeMethod("Jose", "encrypt",
            """[{"algorithm":"A128KW","encryption":"A256GCM","password":"p","payload":"x"}]""")
        assertFalse(encrypted.isResolved)
        assertEquals("Key algorithm not supported", encrypted.message)
    }
}

/*
 * Exposes JWE encryption and decryption to React Native under the name "Jose". Both bridge methods
 * hand their request map and promise straight to JweCrypto, which produces the result.
 */
package com.bramezo

import app.crypto.jwe.JweCrypto
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class JoseModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  @ReactMethod
  fun decrypt(request: ReadableMap, promise: Promise) {
    // The promise is passed on as is, so whatever JweCrypto does with it is what JavaScript sees.
    JweCrypto.decrypt(request, promise)
  }

  @ReactMethod
  fun encrypt(request: ReadableMap, promise: Promise) {
    JweCrypto.encrypt(request, promise)
  }

  override fun getName(): String {
    return NAME
  }

  companion object {
    const val NAME = "Jose"
  }
}

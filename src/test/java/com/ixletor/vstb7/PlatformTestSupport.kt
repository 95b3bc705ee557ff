package com.ixletor.vstb7

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactApplication
import com.ixletor.vstb7.platform.PlatformAuthorizer
import fenvedex.tv.PlatformAuthStart
import platformbackend.PlatformServer

/**
 * Starts the platform stand-in on loopback and inits "QPNxgPlatformAuthorizer" against it as JS
 * does, answering its user token event with [userToken] (null: the JS app refuses, no user).
 */
class PlatformFixture(userToken: String? = "user-1") {
    val server = PlatformServer(clientId = "test-client", clientSecret = "test-secret")
    val baseUrl: String = server.start()
    val app: Application = ApplicationProvider.getApplicationContext()
    private val host = (app as ReactApplication).reactNativeHost.reactInstanceManager
    val authorizer: PlatformAuthorizer = run {
        PlatformAuthStart.answerTokenEvents(app, userToken)
        host.callNativeMethod("QPNxgPlatformAuthorizer", "initWithConfig", """[{"clientID":"test-client",
            "clientSecret":"test-secret","xClientID":"test-x-client","endpointURL":"${baseUrl}oauth/token"}]""")
        checkNotNull(PlatformAuthorizer.getInstance())
    }

    fun close() {
        host.callNativeMethod("QPNxgPlatformAuthorizer", "dispose", "[]")
        server.shutdown()
    }
}

package com.ixletor.vstb7

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixletor.vstb7.platform.PlatformAuthConfig
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.UserAuthorizationDelegate
import platformbackend.PlatformServer

/**
 * Starts the platform stand-in on loopback and builds the SDK's PlatformAuthorizer against it,
 * as the app's start does with its settings.
 */
class PlatformFixture(userToken: String = "user-1") {
    val server = PlatformServer(clientId = "test-client", clientSecret = "test-secret")
    val baseUrl: String = server.start()
    val app: Application = ApplicationProvider.getApplicationContext()
    val authorizer: PlatformAuthorizer = PlatformAuthorizer.Builder()
        .withConfig(
            PlatformAuthConfig.Builder()
                .id("test-client")
                .secret("test-secret")
                .xClientId("test-x-client")
                .tokenEndPointURL(baseUrl + "oauth/token")
                .build()
        )
        .userAuthorizationDelegate(object : UserAuthorizationDelegate {
            override fun fetchUserAuthorizationToken(callback: com.ixletor.vstb7.async.Callback<UserAuthorizationData, com.ixletor.vstb7.error.Error>) {
                callback.complete(UserAuthorizationData(userToken), null)
            }
        })
        .build(app)

    fun close() {
        authorizer.dispose()
        server.shutdown()
    }
}

/*
 * Adds session and device headers to each outgoing OkHttp request before passing it on. The device
 * storage comes lazily from Koin under the name "device_information", and the session preferences
 * choose between a bearer token and a guest token.
 */
package app.network.auth

import app.prefs2.SessionPreferences
import device.AndroidDeviceInformationStorage
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

class AuthInterceptor(
    private val session: SessionPreferences,
) : Interceptor {

    private val deviceInfo: AndroidDeviceInformationStorage by inject(
        AndroidDeviceInformationStorage::class.java,
        named("device_information")
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the suspending identifier lookup returns.
        val uniqueId: String = runBlocking { deviceInfo.getUniqueIdentifier() }
        val builder = chain.request().newBuilder()
        // Tracking users send the session id as a bearer token, and others send the user id as
        // guest_token.
        if (session.isTrackingEnabled) {
            builder.header("Authorization", "Bearer ${session.sessionId}")
        } else {
            builder.header("guest_token", session.userId.toString())
        }
        builder.header("sdk-version", deviceInfo.sdkVersion)
        builder.header("app-platform", deviceInfo.osId)
        builder.header("client-id", session.clientId.toString())
        builder.header("request-timestamp", System.currentTimeMillis().toString())
        builder.header("device-id", uniqueId)
        builder.header("lang", session.language ?: "")
        builder.header("region", session.region ?: "")
        return chain.proceed(builder.build())
    }
}

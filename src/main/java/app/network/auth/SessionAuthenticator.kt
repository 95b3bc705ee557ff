/*
 * Answers OkHttp authentication challenges by refreshing the session once and replaying the failed
 * request with fresh headers. On a 401 whose JSON body carries the unauthorized-user status, it
 * calls the refresh endpoint synchronously, stores the returned tokens in the session preferences
 * and rebuilds the request with the same headers AuthInterceptor adds. The shared canRetry flag
 * stops a further 401 from starting another refresh. Error status codes from a failed refresh are
 * posted to LogLevelHolder.
 */
package app.network.auth

import app.api.AuthService
import app.logging.LogLevelHolder
import app.network.status.HttpStatus
import status.ResponseStatus
import app.prefs2.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.login.refreshToken.RefreshTokenRequestDto
import device.AndroidDeviceInformationStorage
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

class SessionAuthenticator(
    private val session: SessionPreferences,
) : Authenticator {

    /**
     * Allows one refresh attempt per 401. It goes true again after a successful refresh, or when
     * the call that hit the 401 gets its answer.
     */
    var canRetry: Boolean = true
    private val deviceInfo: AndroidDeviceInformationStorage by inject(
        AndroidDeviceInformationStorage::class.java,
        named("device_information")
    )
    private val authService: AuthService by inject(AuthService::class.java, named("login_session"))

    override fun authenticate(route: Route?, response: Response): Request? {
        var uniqueId: String = ""
        // This peeks at the error body, leaving it for the caller; a body that is not a JSON object
        // with a statusCode field gives no status code, so it triggers no refresh.
        val result = response.body?.source()?.peek()?.readString(StandardCharsets.UTF_8)
        val statusCode = runCatching { JsonParser.parseString(result).asJsonObject.get("statusCode").asInt }.getOrNull()
        if (HttpStatus.UNAUTHORIZED.code == response.code && canRetry) {
            // Cleared before refreshing so that another 401 arriving meanwhile goes to the else
            // branch instead of starting a second refresh.
            canRetry = false
            // Other statuses in a 401 body skip the refresh: the flag is reset below and the 401
            // is delivered.
            if (ResponseStatus.UNAUTHORIZED_USER.code == statusCode) {
                runBlocking { uniqueId = deviceInfo.getUniqueIdentifier() }
                // Tracking users refresh with their stored refresh token and guests with the
                // stored device id; a missing value is sent as an empty token.
                val refreshTokenRequest =
                    if (session.isTrackingEnabled) RefreshTokenRequestDto(
                        token = session.userRefreshToken ?: ""
                    )
                    else RefreshTokenRequestDto(
                        token = session.deviceId ?: ""
                    )
                // execute() runs the refresh on the current thread, because authenticate must
                // return the next request directly.
                val refreshTokenResponse = authService.refreshToken(
                    refreshTokenRequest
                ).execute()
                val body = refreshTokenResponse.body()
                // Replies other than 404 and 400 retry the request, whether or not new tokens were
                // stored.
                if (HttpStatus.NOT_FOUND.code != refreshTokenResponse.code() && HttpStatus.BAD_REQUEST.code != refreshTokenResponse.code()) {
                    if (refreshTokenResponse.code() == 200 && body != null && ResponseStatus.DATA_FOUND.code == body.statusCode) {
                        // Tracking users store data.token as the access token and data.accessToken
                        // as the refresh token; guests store guestToken as the session token and
                        // accessToken as the device id.
                        if (session.isTrackingEnabled) {
                            session.accessToken = body.data?.token ?: ""
                            session.userRefreshToken = body.data?.accessToken
                        } else {
                            session.setSessionToken(body.data?.guestToken ?: "")
                            session.deviceId = body.data?.accessToken ?: ""
                        }
                        // Without a successful refresh canRetry stays false, so a 401 to the
                        // retried request is delivered and not refreshed again.
                        canRetry = true
                    }
                    // Headers are rebuilt from the session after the update, so the retry carries
                    // the new token; header() replaces values already on the request.
                    val retryBuilder = response.request.newBuilder()
                    if (session.isTrackingEnabled) {
                        retryBuilder.header("Authorization", "Bearer ${session.sessionId}")
                    } else {
                        retryBuilder.header("guest_token", session.userId.toString())
                    }
                    retryBuilder.header("sdk-version", deviceInfo.sdkVersion)
                    retryBuilder.header("app-platform", deviceInfo.osId)
                    retryBuilder.header("client-id", session.clientId.toString())
                    retryBuilder.header("request-timestamp", System.currentTimeMillis().toString())
                    retryBuilder.header("device-id", uniqueId)
                    retryBuilder.header("lang", session.language ?: "")
                    retryBuilder.header("region", session.region ?: "")
                    return retryBuilder.build()
                }
                // For a 404 or 400 reply the error body is read as BaseResponseDto; an empty or
                // unparseable body gives null.
                val errorBody: BaseResponseDto? = runCatching { Gson().fromJson(
                    refreshTokenResponse.errorBody()?.string(),
                    BaseResponseDto::class.java
                ) }.getOrNull()
                // The code is posted only when it differs from the current value, so observers are
                // not notified for a repeat.
                with(LogLevelHolder) {
                    if (logLevel.value != errorBody?.statusCode) logLevel.postValue(errorBody?.statusCode)
                }

            }
            // Reached after a 401 without the unauthorized-user status or after a 404 or 400
            // refresh reply; returning null lets OkHttp deliver the 401.
            canRetry = true
            return null
        } else {
            // A 401 to the refresh call or to the retried request is delivered; the retried one ends
            // the call. Any other response returns the same request, which OkHttp sends again.
            if (HttpStatus.UNAUTHORIZED.code == response.code) {
                // A first 401 seen here leaves the flag false because a refresh is still running.
                if (response.priorResponse != null) canRetry = true
                return null
            }
            canRetry = true
            val builder = response.request.newBuilder()
            return builder.build()
        }
    }
}

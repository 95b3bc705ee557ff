/*
 * Wraps HttpClient calls in AuthorizedHttpCall and turns platform-service replies into Result
 * values. A call is built with one of the authorized builders. Each builder falls back to the
 * shared PlatformAuthorizer.instance when no authorizer is passed. awaitPlatformResult then awaits
 * the call, turns a 401 into an error and drops the cached token, and maps transport and parsing
 * exceptions to Error. It also notes whether the request was not a GET. Next, one of the
 * resolveService*Result functions unwraps the response envelope. If a non-GET was noted, the
 * resolver latches the header's systemTime against SystemClock.elapsedRealtime, and
 * platformServiceTime reads that latch. These steps share top-level mutable state across all
 * calls, so a resolver must run after awaitPlatformResult for the latch to move.
 */
package com.ixletor.vstb7.platform

import android.os.SystemClock
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.CallInterruptedException
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.Response
import com.ixletor.vstb7.http.ResponseDeserializationException
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.internal.PlatformAuthorizerImpl
import com.ixletor.vstb7.platform.internal.logger
import com.ixletor.vstb7.platform.model.DataResponse
import com.ixletor.vstb7.platform.model.MultiDataResponse
import com.ixletor.vstb7.platform.model.NoDataResponse
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.model.isSuccess
import com.ixletor.vstb7.platform.model.toError
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Only this exact status makes inferInvalidAccessError dispose the token and return an error;
 * every other code passes through.
 */
private const val UNAUTHROIZED_HTTP_STATUS_CODE = 401

/**
 * Set by awaitPlatformResult after a successful non-GET call and cleared by the next
 * resolveService*Result that sees a Success. The resolvers only test it for null, so the request
 * object itself is never read.
 */
private var requestBody: Request<*>? = null

/**
 * Server time in milliseconds from the last latched response header. The value -1 means nothing
 * has been latched yet, and platformServiceTime returns it unchanged.
 */
private var PLATFORM_SERVICE_LATCH_TIME_MS: Long = -1

/**
 * The elapsedRealtime reading taken when the latch was set. platformServiceTime subtracts it from
 * the current reading to add the time that has passed locally.
 */
private var PLATFORM_SERVICE_LATCH_UPDATE_LOCAL_MS: Long = -1

/**
 * Used as the exception message by every builder's default authorizer argument and by
 * inferInvalidAccessError when PlatformAuthorizer.instance is null.
 */
const val CREATE_AUTHORIZER_PRECONDITION_MSG = "PlatformAuthorizer must be created"

/**
 * Message paired with error code 131334 whenever a response envelope reports isSuccess as false.
 */
internal const val PLATFORM_SERVICE_FAILURE_MSG = "Platform Service Returned Failure"

/**
 * Header name; PlatformAuthConfig.Builder also quotes it when the value is missing.
 */
internal const val HTTP_HEADER_X_CLIENT_ID_KEY = "X-Client-Id"

internal const val HTTP_HEADER_AUTHORIZATION_KEY = "Authorization"

internal const val HTTP_HEADER_X_AUTHORIZATION_KEY = "X-Authorization"

/**
 * Prefixes for toBearerAuthorizationHeader and toBasicAuthorizationHeader, joined to the
 * credential by a single space.
 */
private const val HTTP_HEADER_BEARER_AUTH_PREFIX = "Bearer"

private const val HTTP_HEADER_BASIC_AUTH_PREFIX = "Basic"

/**
 * Takes both body types from reified KClass values, builds the plain call through callWith, and
 * wraps it with the authorizer, this client and the same types. The default authorizer is read at
 * call time, and it throws IllegalArgumentException if none has been created. builder is noinline
 * because it is passed on as a value.
 */
inline fun <reified ReqBody : Any, reified ResBody : Any>
        HttpClient.authorizedCallWith(platformAuthorizer: PlatformAuthorizer =
                                              PlatformAuthorizer.instance ?: throw IllegalArgumentException(
                                                      CREATE_AUTHORIZER_PRECONDITION_MSG
                                              ),
                                      noinline builder: Request.Builder<ReqBody>.() -> Unit): Call<ReqBody, ResBody> {

    return AuthorizedHttpCall<ReqBody, ResBody>(platformAuthorizer,
                                                this,
                                                ReqBody::class,
                                                ResBody::class,
                                                callWith<ReqBody, ResBody>(ReqBody::class,
                                                                           ResBody::class,
                                                                           builder))
}

/**
 * Non-reified form for body types a KClass cannot express, such as parameterized generics. The
 * caller passes java.lang.reflect.Type values, which go to both callWith and AuthorizedHttpCall.
 */
fun <ReqBody : Any, ResBody : Any>
        HttpClient.authorizedCallWith(platformAuthorizer: PlatformAuthorizer =
                                              PlatformAuthorizer.instance ?: throw IllegalArgumentException(
                                                      CREATE_AUTHORIZER_PRECONDITION_MSG
                                              ),
                                      requestSerializationType: Type,
                                      responseDeSerializationType: Type,
                                      builder: Request.Builder<ReqBody>.() -> Unit): Call<ReqBody, ResBody> {

    return AuthorizedHttpCall<ReqBody, ResBody>(platformAuthorizer,
                                                this,
                                                requestSerializationType,
                                                responseDeSerializationType,
                                                callWith(requestSerializationType,
                                                         responseDeSerializationType,
                                                         builder))
}

/**
 * Awaits the call, then checks the HTTP code before looking at the result. A 401 response
 * therefore yields the authorization Error even if the body was parsed successfully.
 */
suspend fun <ReqBody : Any, ResBody : Any>
        Call<ReqBody, ResBody>.awaitPlatformResult(): Result<out ResBody, out Error> {
    logger.trace { "awaiting result" }

    val result = awaitResult()
    logger.trace { "responseCode = ${response?.code}" }
    // response may be null; inferInvalidAccessError then returns null and the result is mapped as
    // usual.
    response.inferInvalidAccessError()?.let { return Result.Failure(it) }

    return when (result) {
        is Result.Success -> {

            // Remember non-GET requests so that the next resolved response updates the server time latch
            if (request.method != "GET") {
                // Only a successful call stores the request; a failed call leaves any earlier
                // value in place.
                requestBody = request
            }

            Result.Success(result.value)
        }
        is Result.Failure -> {
            // Each of the two recognised exception types gets its own fixed code and message.
            when (val exception = result.value) {
                is CallInterruptedException -> {
                    Result.Failure(Error(65796,
                                                    "Call interrupted because of Network Issues"))
                }
                is ResponseDeserializationException -> {
                    Result.Failure(Error(131333,
                                                    "Invalid response type from Server"))
                }
            }
        }
    }
}

/**
 * On a 401, this disposes the cached token only when the authorizer is a PlatformAuthorizerImpl,
 * then returns error 131330. For any other code, or a null response, it returns null. It throws if
 * no authorizer exists, but only on a 401.
 */
private fun Response<*>?.inferInvalidAccessError(contextDescription: String? = null) =
        if (this?.code == UNAUTHROIZED_HTTP_STATUS_CODE) {
            (PlatformAuthorizer.instance ?: throw IllegalArgumentException(
                    CREATE_AUTHORIZER_PRECONDITION_MSG
            )).run {
                // Dispose the cached token after an unauthorized response
                (this as? PlatformAuthorizerImpl)?.disposeAuthToken()
            }

            Error(131330,
                             "Not Authorized to perform the Request",
                             contextDescription)
        } else {
            null
        }

/**
 * A reified class cannot carry a generic argument, so Moshi's Types builds the parameterized type;
 * for example, ResBody = Item gives MultiDataResponse<Item>. That one type is given to both
 * callWith and AuthorizedHttpCall.
 */
inline fun <reified ReqBody : Any, reified ResBody : Any>
        HttpClient.multiDataAuhtorizedCallWith(platformAuthorizer: PlatformAuthorizer =
                                                       PlatformAuthorizer.instance
                                                               ?: throw IllegalArgumentException(
                                                                       CREATE_AUTHORIZER_PRECONDITION_MSG
                                                               ),
                                               noinline builder: Request.Builder<ReqBody>.() -> Unit): Call<ReqBody,
                                                                                                    MultiDataResponse<ResBody>> {

    val responseDeserializationType = Types.newParameterizedType(MultiDataResponse::class.java,
                                                                 ResBody::class.java)

    val call = callWith<ReqBody, MultiDataResponse<ResBody>>(ReqBody::class.java,
                                                             responseDeserializationType,
                                                             builder)

    return AuthorizedHttpCall(platformAuthorizer,
                              this,
                              ReqBody::class.java,
                              responseDeserializationType,
                              call)
}

/**
 * The response type is always NoDataResponse, so it needs no parameterized type.
 */
inline fun <reified ReqBody : Any>
        HttpClient.noDataAuhtorizedCallWith(platformAuthorizer: PlatformAuthorizer =
                                                    PlatformAuthorizer.instance
                                                            ?: throw IllegalArgumentException(
                                                                    CREATE_AUTHORIZER_PRECONDITION_MSG
                                                            ),
                                            noinline builder: Request.Builder<ReqBody>.() -> Unit): Call<ReqBody, NoDataResponse> {

    return AuthorizedHttpCall(platformAuthorizer,
                              this,
                              ReqBody::class.java,
                              NoDataResponse::class.java,
                              callWith(ReqBody::class.java, NoDataResponse::class.java, builder))
}

/**
 * Returns the server's latched time snapshot.
 * The returned timestamp is based off the Server's originating timestamp.
 * Appropriate timestamp adjustment is done to add the local time elapsed
 * since it was last updated.
 *
 * @return Server's updated time or -1 if not yet latched
 */
fun platformServiceTime(): Long = when (PLATFORM_SERVICE_LATCH_TIME_MS) {
    -1L -> PLATFORM_SERVICE_LATCH_TIME_MS
    else -> PLATFORM_SERVICE_LATCH_TIME_MS + (SystemClock.elapsedRealtime() - PLATFORM_SERVICE_LATCH_UPDATE_LOCAL_MS)
}

/**
 * On Success, this first consumes the pending non-GET marker to update the server-time latch, then
 * unwraps data or builds error 131334 from the header's subErrors. A Failure passes through and
 * leaves the latch unchanged.
 */
fun <T> Result<out MultiDataResponse<T>, out Error>.resolveServiceMultiDataResult(): Result<List<T>, Error> {
    logger.trace { "Result is $this" }

    return when (this) {
        is Result.Success -> {
            // Whichever resolver runs first after a non-GET consumes the marker, even if its
            // response came from another call.
            requestBody?.run {
                value.updateServerLatchTime()
                requestBody = null
            }

            if (value.isSuccess) {
                Result.Success(value.data)
            } else {
                Result.Failure(Error(
                        131334,
                        PLATFORM_SERVICE_FAILURE_MSG,
                        internalError = value.header.subErrors.toError())
                )
            }
        }
        is Result.Failure -> {
            Result.Failure(value)
        }
    }
}

/**
 * Same flow as the multi-data resolver, but a successful envelope yields Unit because there is no
 * payload.
 */
fun Result<NoDataResponse, out Error>.resolveServiceNoDataResult(): Result<Unit, Error> {
    logger.trace { "Result is $this" }

    return when (this) {
        is Result.Success -> {
            requestBody?.run {
                value.updateServerLatchTime()
                requestBody = null
            }

            if (value.isSuccess) {
                Result.Success(Unit)
            } else {
                Result.Failure(Error(
                        131334,
                        PLATFORM_SERVICE_FAILURE_MSG,
                        internalError = value.header.subErrors.toError()))
            }
        }
        is Result.Failure -> {
            Result.Failure(value)
        }
    }
}

/**
 * Same flow as the other resolvers, except that a success envelope with null data throws
 * IllegalStateException instead of returning a Failure.
 */
fun <T> Result<out SingleDataResponse<T>, out Error>.resolveServiceSingleDataResult(): Result<T, Error> {
    logger.trace { "Result is $this" }

    return when (this) {
        is Result.Success -> {

            requestBody?.run {
                value.updateServerLatchTime()
                requestBody = null
            }

            if (value.isSuccess) {
                val data = value.data ?: throw IllegalStateException("data cannot be null on success")
                Result.Success(data)
            } else {
                Result.Failure(Error(
                        131334,
                        PLATFORM_SERVICE_FAILURE_MSG,
                        internalError = value.header.subErrors.toError()))
            }
        }
        is Result.Failure -> {
            Result.Failure(value)
        }
    }
}

/**
 * Builds SingleDataResponse<ResBody> with Types the same way the multi-data builder does, and uses
 * that type for both the inner and the authorized call.
 */
inline fun <reified ReqBody : Any, reified ResBody : Any>
        HttpClient.singleDataAuhtorizedCallWith(platformAuthorizer: PlatformAuthorizer =
                                                        PlatformAuthorizer.instance
                                                                ?: throw IllegalArgumentException(
                                                                        CREATE_AUTHORIZER_PRECONDITION_MSG
                                                                ),
                                                noinline builder: Request.Builder<ReqBody>.() -> Unit)
        : Call<ReqBody, SingleDataResponse<ResBody>> {

    val responseDeserializationType = Types.newParameterizedType(SingleDataResponse::class.java, ResBody::class.java)

    val call = callWith<ReqBody, SingleDataResponse<ResBody>>(ReqBody::class.java,
                                                              responseDeserializationType,
                                                              builder)

    return AuthorizedHttpCall(platformAuthorizer,
                              this,
                              ReqBody::class.java,
                              responseDeserializationType, call)
}

/**
 * For example, "abc" becomes "Bearer abc".
 */
fun String.toBearerAuthorizationHeader() = "$HTTP_HEADER_BEARER_AUTH_PREFIX $this"

/**
 * For example, "abc" becomes "Basic abc"; the string is used as given, with no encoding done here.
 */
fun String.toBasicAuthorizationHeader() = "$HTTP_HEADER_BASIC_AUTH_PREFIX $this"

/**
 * Copies header.systemTime into the latch. If that value is -1, the latch reads as unset,
 * platformServiceTime returns -1, and the earlier local timestamp is left as it was.
 */
private fun DataResponse.updateServerLatchTime() {
    PLATFORM_SERVICE_LATCH_TIME_MS = header.systemTime

    // Update the latch, only if the current value has been set.
    if (PLATFORM_SERVICE_LATCH_TIME_MS != -1L) {
        // Example: systemTime 1,000,000 latched at elapsedRealtime 5,000; at elapsedRealtime 8,000
        // platformServiceTime returns 1,003,000.
        PLATFORM_SERVICE_LATCH_UPDATE_LOCAL_MS = SystemClock.elapsedRealtime()
    }

}

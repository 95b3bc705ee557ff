/*
 * Wraps an HTTP call so that, before it is sent, a platform authorization and a user authorization
 * token are obtained and the request is rebuilt with the matching headers. execute blocks on both
 * lookups and fails with CallInterruptedException. enqueue chains them through callbacks and
 * reports failures to the response callback instead. In both paths the rebuilt call replaces
 * newInternalCall, which request, response and cancel then use, while the wrapped internalCall
 * supplies the original request to the header initializers. await runs enqueue inside a
 * cancellable coroutine.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.error.ExceptionalError
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.CallInterruptedException
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.Response
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.ixletor.vstb7.util.convertToResult
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

@PublishedApi
internal class AuthorizedHttpCall<ReqBody : Any, ResBody : Any>(
    internal val platformAuthorizer: PlatformAuthorizer,
    private val internalHttpClient: HttpClient,
    private val requestSerializationType: Type,
    private val responseDeSerializationType: Type,
    internal val internalCall: Call<ReqBody, ResBody>
) : Call<ReqBody, ResBody> {
    private var authCall: Call<*, *>? = null
    /**
     * Set by cancel from any thread and read on the enqueue callback thread, hence volatile, so
     * that a cancel during authorization can reach the rebuilt call.
     */
    @Volatile
    private var canceled: Boolean = false
    /**
     * Starts as the wrapped call and is replaced once authorization succeeds; until then request
     * and response reflect the original call.
     */
    private var newInternalCall: Call<ReqBody, ResBody> = internalCall

    constructor(
        platformAuthorizer: PlatformAuthorizer,
        internalHttpClient: HttpClient,
        requestSerializationClass: KClass<ReqBody>,
        responseDeSerializationClass: KClass<ResBody>,
        internalCall: Call<ReqBody, ResBody>
    ) : this(
        platformAuthorizer,
        internalHttpClient,
        requestSerializationClass.java,
        responseDeSerializationClass.java,
        internalCall)

    /**
     * runBlocking lets the suspending authorization steps run on the caller's thread; a failed
     * platform or user authorization throws before any request is built.
     */
    override fun execute(): ResBody = runBlocking {
        val authData: AuthorizationData = extractResultOrFail(platformAuthorizer.ensureAuthorization())
        val userAuthData: UserAuthorizationData = extractResultOrFail(acquireUserAuthorizationData())
        newInternalCall= internalHttpClient.callWith(requestSerializationType, responseDeSerializationType,
            ExecuteAuthHeaderInitializer(call = this@AuthorizedHttpCall,authorization = authData,userAuthorization =userAuthData))
        newInternalCall.await()
    }

    /**
     * Cancels whichever call newInternalCall holds right now; the flag covers a call that enqueue
     * rebuilds afterwards.
     */
    override fun cancel() {
        canceled = true
        authCall?.cancel()
        newInternalCall.cancel()
    }

    public override fun clone(): Any = super.clone()

    override suspend fun await(): ResBody {
        // Cancelling the coroutine cancels this call, and AwaitCallback resumes with the body or
        // the HTTP exception.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            enqueue(AwaitCallback(continuation))
        }
    }

    /**
     * Delegates to newInternalCall, so after authorization this is the request with the added
     * headers.
     */
    override val request: Request<ReqBody>
        get() = newInternalCall.request

    override fun enqueue(responseCallback: com.ixletor.vstb7.http.Callback<ReqBody, ResBody>) {
        val self: AuthorizedHttpCall<ReqBody, ResBody> = this
        logger.trace { "enqueue authorized call $platformAuthorizer" }
        // Completion order: platform authorization, then the user token, then the rebuilt call is
        // enqueued with the same responseCallback.
        platformAuthorizer.ensureAuthorization {
            authorization, error ->
            extractResultOrNotifyFailure(convertToResult(authorization, error), responseCallback)?.let {
                // Continues only on success; failures have already been reported to responseCallback.
                authorizationData -> acquireUserAuthorizationData{
                    userAuth, userAuthError ->
                    extractResultOrNotifyFailure(
                        convertToResult(userAuth, userAuthError),
                        responseCallback)?.let {
                        userAuthorizationData ->
                        self.newInternalCall =  internalHttpClient.callWith(requestSerializationType,
                            responseDeSerializationType,
                            AuthHeaderInitializer(
                                call = self,
                                authorization = authorizationData,
                                userAuthorization= userAuthorizationData
                        ))
                        // A cancel that arrived while authorization was pending also stops the rebuilt call.
                        if (self.canceled) self.newInternalCall.cancel()
                        self.newInternalCall.enqueue(responseCallback)

                    }
                }
            }
        }
    }

    private suspend fun acquireUserAuthorizationData(): Result<UserAuthorizationData, Error> {
        // Suspends until the delegate answers; cancelling the coroutine cancels the whole call.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            acquireUserAuthorizationData(ContinuationCallback(continuation))
        }
    }

    private fun acquireUserAuthorizationData(callback: Callback<UserAuthorizationData, Error>) {
        logger.trace(EnterLogMessage)
        // The delegate must supply a token or an error. An error is accepted only with
        // componentErrorCode 259; otherwise check throws IllegalStateException.
        platformAuthorizer.userAuthorizationDelegate.fetchUserAuthorizationToken { userAuthToken, error ->
            check(userAuthToken != null || error != null) { "Either userAuth (or) Error should be non-null" }
            if (userAuthToken != null) {
                callback.complete(userAuthToken, null)
            } else if (error != null) {
                check(error.componentErrorCode == 259) {
                    "Only PlatformErrorCodes.PLATFORM_SERVICE_USER_ACCESS_TOKEN_FAILURE is allowed"
                }
                callback.complete(null, error)
            }
        }
    }

    /**
     * Unwraps a successful Result, or throws CallInterruptedException carrying the Error, with the
     * underlying exception as cause when the Error is an ExceptionalError.
     */
    private fun <T> extractResultOrFail(result: Result<T, Error>): T =
        when (result) {
            is Result.Success -> result.value
            is Result.Failure -> when (val error: Error = result.value) {
                is ExceptionalError -> throw CallInterruptedException(
                    message = INTERNAL_AUTHORIZATION_CALL_FAILURE_MSG,
                    cause = error.internalException,
                    errorfulCause = error
                )

                else -> throw CallInterruptedException(
                    message = INTERNAL_AUTHORIZATION_CALL_FAILURE_MSG,
                    errorfulCause = error
                )
            }
        }

    /**
     * Callback-path counterpart of extractResultOrFail: on failure it logs a warning, reports the
     * same CallInterruptedException to the callback against the wrapped internalCall, and returns
     * null.
     */
    private fun <T> extractResultOrNotifyFailure(result: Result<T, Error>, callback: com.ixletor.vstb7.http.Callback<ReqBody, ResBody>): T? =
        when (result) {
            is Result.Success -> result.value
            is Result.Failure -> {
                logger.warn(AuthFailureLogMessage(result))
                when (val error: Error = result.value) {
                    is ExceptionalError -> callback.onFailure(
                        internalCall,
                        CallInterruptedException(
                            message = INTERNAL_AUTHORIZATION_CALL_FAILURE_MSG,
                            cause = error.internalException,
                            errorfulCause = error
                        )
                    )

                    else -> callback.onFailure(
                        internalCall,
                        CallInterruptedException(
                            message = INTERNAL_AUTHORIZATION_CALL_FAILURE_MSG,
                            errorfulCause = error
                        )
                    )
                }
                null
            }
        }


    override val response: Response<out ResBody>?
        get() = newInternalCall.response

    companion object{
        private const val INTERNAL_AUTHORIZATION_CALL_FAILURE_MSG= "Internal Authorization call failed"
    }
}

/*
 * Fetches an OAuth access token with the client credentials grant, either as a suspending call or
 * through a callback. Both paths build the same call with tokenCall and pass its outcome through
 * toAuthorizationResult. That function turns the platform envelope into the token data or an
 * Error. An HTTP failure becomes an Error whose code is the exception's category with 0x102 set.
 */
package com.ixletor.vstb7.platform.oauth2.internal

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.http.FormRequestBody
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.http.errorCategory
import com.ixletor.vstb7.platform.internal.logger
import com.ixletor.vstb7.platform.internal.platformHttpClient
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.oauth2.OAuthService
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.ixletor.vstb7.platform.toBasicAuthorizationHeader
import com.ixletor.vstb7.util.toBase64
import com.squareup.moshi.Types

private const val GRANT_TYPE = "grant_type"
private const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"

/**
 * POSTs `grant_type=client_credentials` to [tokenEndPoint] with the id and secret as HTTP Basic
 * authorization; the answer is the platform envelope whose data is [AuthorizationData].
 */
internal class OAuthServiceImpl(private val tokenEndPoint: String) : OAuthService {

    /**
     * A runtime parameterized type, so the client can decode the envelope together with its
     * generic data type; a plain class literal would lose the type argument.
     */
    private val responseType = Types.newParameterizedType(SingleDataResponse::class.java, AuthorizationData::class.java)

    private fun tokenCall(id: String, secret: String): Call<FormRequestBody, SingleDataResponse<AuthorizationData>> {
        // A one-field form: count is 1 and the entry ignores index, always giving
        // grant_type=client_credentials, marked as not yet encoded.
        val form = object : FormRequestBody {
            override val count = 1
            override fun formFieldEntryAt(index: Int) = GRANT_TYPE to GRANT_TYPE_CLIENT_CREDENTIALS
            override fun isFormFieldEncoded(index: Int) = false
        }
        return platformHttpClient.callWith(FormRequestBody::class.java, responseType) {
            url(tokenEndPoint)
            // The id and secret are joined by a colon and Base64-encoded; id a and secret b give
            // "a:b", which becomes YTpi. requireNotNull throws if the encoding returns null.
            header("Authorization", requireNotNull("$id:$secret".toBase64()).toBasicAuthorizationHeader())
            post(form)
        }
    }

    /**
     * A success is still passed to resolveServiceSingleDataResult, which decides from the envelope
     * whether data or an Error comes out. On failure the code is the category OR 0x102, so
     * category 0x10000 gives 0x10102, and a null message gets a fixed text.
     */
    private fun Result<SingleDataResponse<AuthorizationData>, HttpClientException>.toAuthorizationResult(): Result<AuthorizationData, Error> =
        when (this) {
            is Result.Success -> Result.Success<SingleDataResponse<AuthorizationData>, Error>(value).resolveServiceSingleDataResult()
            is Result.Failure -> Result.Failure(Error.create(value.errorCategory() or 0x102, value.message ?: "OAuth token request failed"))
        }

    override suspend fun authorize(id: String, secret: String): Result<AuthorizationData, Error> {
        // Only HttpClientException is caught; any other exception from await propagates to the
        // caller.
        val result: Result<SingleDataResponse<AuthorizationData>, HttpClientException> = try {
            Result.Success(tokenCall(id, secret).await())
        } catch (exception: HttpClientException) {
            Result.Failure(exception)
        }
        // Logs the raw envelope or exception before it is mapped.
        logger.trace { "oauth result: $result" }
        return result.toAuthorizationResult()
    }

    /**
     * Returns the enqueued call to the caller. The outcome arrives through callback.complete with
     * exactly one of value or error non-null.
     */
    override fun authorize(id: String, secret: String, callback: Callback<AuthorizationData, Error>): Call<*, *>? {
        val call = tokenCall(id, secret)
        call.enqueue(object : com.ixletor.vstb7.http.Callback<FormRequestBody, SingleDataResponse<AuthorizationData>> {
            override fun onResponse(call: Call<FormRequestBody, SingleDataResponse<AuthorizationData>>, response: SingleDataResponse<AuthorizationData>) {
                when (val result = Result.Success<SingleDataResponse<AuthorizationData>, HttpClientException>(response).toAuthorizationResult()) {
                    is Result.Success -> callback.complete(result.value, null)
                    is Result.Failure -> callback.complete(null, result.value)
                }
            }

            override fun onFailure(call: Call<FormRequestBody, SingleDataResponse<AuthorizationData>>, exception: HttpClientException) {
                // A transport failure goes through the same mapping as the suspending path, so
                // both paths report the same error codes.
                when (val result = Result.Failure<SingleDataResponse<AuthorizationData>, HttpClientException>(exception).toAuthorizationResult()) {
                    is Result.Success -> callback.complete(result.value, null)
                    is Result.Failure -> callback.complete(null, result.value)
                }
            }
        })
        return call
    }
}

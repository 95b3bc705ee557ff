/*
 * Plugs into Retrofit to wrap service methods whose adapted return type is Call<ApiResult<T>>,
 * which is the form a suspend function returning ApiResult<T> takes. get recognises that type,
 * ApiCallAdapter tells Retrofit to decode the body as T, and ApiCall wraps the real call. The
 * asynchronous path and the blocking path both send answers through toApiResult. Both turn
 * transport failures into a Failure with a null code, delivered inside a successful Retrofit
 * Response.
 */
package app.network.adapter

import app.network.ApiResult
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit call adapter for API methods declared as `suspend fun …: ApiResult<T>`: the call never
 * throws; a 2xx answer becomes ApiResult.Success and anything else ApiResult.Failure (with the
 * backend's statusMessage when the error body carries one).
 */
object ApiAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null lets Retrofit ask the next registered factory. For example, Call<User> is
     * rejected at the second check because its inner raw type is not ApiResult.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For Call<ApiResult<List<Post>>>, callType is ApiResult<List<Post>>, and bodyType below
        // is List<Post>.
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != ApiResult::class.java || callType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, callType)
        // T is fixed to Any because only bodyType matters. Retrofit uses it to choose the
        // converter.
        return ApiCallAdapter<Any>(bodyType)
    }

    private class ApiCallAdapter<T : Any>(private val bodyType: Type) : CallAdapter<T, Call<ApiResult<T>>> {
        /**
         * Retrofit decodes the HTTP body to this type before ApiCall receives the response.
         */
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<ApiResult<T>> = ApiCall(call)
    }

    /**
     * Forwards every Call operation to the wrapped call and changes only what the response
     * carries.
     */
    private class ApiCall<T : Any>(private val delegate: Call<T>) : Call<ApiResult<T>> {
        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx answers also arrive here. toApiResult chooses Success or Failure,
                    // and the outcome is wrapped as a successful Response.
                    callback.onResponse(this@ApiCall, Response.success(toApiResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // With no HTTP answer the code is null. The message falls back to the
                    // exception's class name, for example SocketTimeoutException.
                    val result = ApiResult.Failure(null, t.message ?: t.javaClass.simpleName, t)
                    callback.onResponse(this@ApiCall, Response.success(result))
                }
            })
        }

        /**
         * Only IOException is turned into a Failure here; other exceptions from the blocking call
         * propagate.
         */
        override fun execute(): Response<ApiResult<T>> = try {
            Response.success(toApiResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(ApiResult.Failure(null, e.message ?: e.javaClass.simpleName, e))
        }

        /**
         * The clone wraps a clone of the delegate, so the copy can run on its own.
         */
        override fun clone(): Call<ApiResult<T>> = ApiCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    private fun <T : Any> toApiResult(response: Response<T>): ApiResult<T> {
        val body = response.body()
        // Success needs a 2xx status and a non-null body, so a 2xx answer without a body, such as
        // a 204, becomes a Failure.
        if (response.isSuccessful && body != null) {
            return ApiResult.Success(response.code(), response.headers(), body)
        }
        // The error body is parsed as a JSON object to find statusMessage. A parse error or a
        // missing field falls back to the reason phrase, or to text like "HTTP 500" when that
        // phrase is empty.
        val errorText = response.errorBody()?.string()
        val message = errorText?.let {
            runCatching { JsonParser.parseString(it).asJsonObject.get("statusMessage")?.asString }.getOrNull()
        } ?: response.message().ifEmpty { "HTTP ${response.code()}" }
        // No throwable is attached, so ResultMapper builds its ApiException from this code and
        // message.
        return ApiResult.Failure(response.code(), message)
    }
}


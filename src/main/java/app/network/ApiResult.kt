package app.network

import okhttp3.Headers

/**
 * Outcome of one Retrofit call made through ApiAdapterFactory: the HTTP code, headers and decoded
 * body of a 2xx answer, or the code and message of anything else (HTTP error, I/O, decoding).
 * Failure is the only kind of Error, so `when` over Success and either of them is exhaustive.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val code: Int, val headers: Headers?, val data: T) : ApiResult<T>()

    sealed class Error : ApiResult<Nothing>()

    data class Failure(val code: Int?, val message: String, val throwable: Throwable? = null) : Error()
}

package app.network

import app.result.Result2
import error.ApiException

/**
 * Turns an ApiResult into the domain Result2: a Success keeps only its body, a Failure becomes an
 * ApiException carrying the HTTP code (or "Exception" when there was no answer) and the message.
 */
object ResultMapper {
    fun <T> map(result: ApiResult<T>): Result2<T> = when (result) {
        is ApiResult.Success -> Result2.Success(result.data)
        is ApiResult.Failure -> Result2.Failure(
            result.throwable as? ApiException
                ?: ApiException(result.code?.toString() ?: "Exception", result.message)
        )
    }

    fun <T> toResult(result: ApiResult<T>): Result2<T> = map(result)
}

fun <T> ApiResult<T>.toResult(): Result2<T> = ResultMapper.map(this)

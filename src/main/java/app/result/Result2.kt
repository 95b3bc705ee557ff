/*
 * Minimal success-or-failure type; its factories return the sealed base, so results are typed as
 * Result2<T> rather than a subclass.
 */
package app.result

sealed class Result2<out T> {
    companion object {
        fun <T> failure(e: Throwable): Result2<T> {
            return Failure(e)
        }

        fun <T> success(e: T): Result2<T> {
            return Success(e)
        }
    }

    data class Failure(val exception: Throwable) : Result2<Nothing>()
    data class Success<T>(val value: T) : Result2<T>()
}

/*
 * Collapses a nested result, keeping an outer failure or returning the inner result.
 */
package app.result

fun <T> Result2<Result2<T>>.flatten(): Result2<T> {
    return when (this) {
        is Result2.Failure -> this
        is Result2.Success -> this.value
    }
}

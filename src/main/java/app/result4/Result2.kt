/*
 * Sealed result states for a Firebase token request: loading, idle, success carrying token info,
 * and failure carrying the throwable.
 */
package app.result4

import com.miriria.domain.entities.fcm.FirebaseTokenInfo

sealed class Result2 {
    object Loading : Result2()
    object Idle : Result2()
    data class Success(val response: FirebaseTokenInfo) : Result2()
    data class Failure(val throwable: Throwable) : Result2()
}

/*
 * Models a notification detail load as one of four states: idle, loading, success carrying the
 * detail, or failure carrying the thrown error.
 */
package app.result3

import com.miriria.domain.entities.notification.NotificationDetail

sealed class Result2 {
    object Idle : Result2()
    object Loading : Result2()
    data class Success(val videoDetail: NotificationDetail) : Result2()
    data class Failure(val throwable: Throwable) : Result2()
}

/*
 * Read-flag states: ReadIdle, ReadLoading, Success carrying the IsReadNotification, or Failure
 * carrying the Throwable.
 */
package app.notification.state

import com.miriria.domain.entities.notification.IsReadNotification

sealed class ReadStatus {
    object ReadIdle : ReadStatus()
    object ReadLoading : ReadStatus()
    data class Success(val detail: IsReadNotification) : ReadStatus()
    data class Failure(val throwable: Throwable) : ReadStatus()
}

/*
 * Connects the notification use cases to the UI. Each call creates its own MutableStateFlow and
 * launches a coroutine in viewModelScope that collects the use case's flow. Every Result2 is
 * mapped to a NotificationState or a ReadStatus, and the flow is handed back read-only. Calls
 * share no state, and each collection is cancelled when the view model is cleared.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.state.NotificationState
import app.notification.state.ReadStatus
import app.result.Result2
import app.usecase.notification.IsReadNotificationUseCase
import app.usecase.notification.NotificationUseCase
import com.app.usecase.user.SaveUserDataUseCase
import com.miriria.domain.entities.notification.IsReadNotificationRequest
import com.miriria.domain.entities.notification.NotificationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The notification list's view model: a page of the signed-in user's notifications, and marking one
 * read. Each call answers with a new flow that starts Idle (Loading for the read mark) and ends at
 * Success or Failure.
 */
class CombinedService(
    private val notificationUseCase: NotificationUseCase,
    private val isReadNotificationUseCase: IsReadNotificationUseCase,
    private val saveUserDataUseCase: SaveUserDataUseCase,
) : ViewModel() {

    /**
     * The flow is returned before the coroutine emits, so a collector may see the initial state
     * first. Calling this twice starts two independent requests.
     */
    fun getNotifications(request: NotificationRequest): StateFlow<NotificationState> =
        MutableStateFlow<NotificationState>(NotificationState.Idle).apply {
            viewModelScope.launch {
                // Each emission replaces the value. Because this is a StateFlow, a value equal to
                // the current one is not delivered again.
                notificationUseCase.execute(request).collect {
                    value = when (it) {
                        is Result2.Success -> NotificationState.Success(it.value)
                        is Result2.Failure -> NotificationState.Failure(it.exception)
                    }
                }
            }
        }

    /**
     * Follows the same pattern as getNotifications, but maps the read-mark result to ReadStatus.
     */
    fun markAsRead(request: IsReadNotificationRequest): StateFlow<ReadStatus> =
        MutableStateFlow<ReadStatus>(ReadStatus.ReadLoading).apply {
            viewModelScope.launch {
                isReadNotificationUseCase.execute(request).collect {
                    // Success carries the use case's value through unchanged, and Failure keeps
                    // the exception for the screen to show.
                    value = when (it) {
                        is Result2.Success -> ReadStatus.Success(it.value)
                        is Result2.Failure -> ReadStatus.Failure(it.exception)
                    }
                }
            }
        }
}

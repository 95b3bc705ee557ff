package app.notification.listener

import com.miriria.domain.entities.notification.NotificationRailIItem

/**
 * Taps on the notification list: an active notification with its row, an inactive one (its asset is
 * gone) by row only.
 */
interface NotificationRailListener {
    fun onItemClick(data: NotificationRailIItem, position: Int)
    fun onInactiveItemClick(position: Int)
}

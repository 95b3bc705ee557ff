/*
 * Holds the list of notification buttons; the data class compares configs by that list.
 */
package com.ixletor.vstb7.player.audio.model

data class NotificationConfig(val buttons: List<NotificationButton>)

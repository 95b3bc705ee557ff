/*
 * Sealed set of notification button kinds: SEEK_TO is one shared object, while every other kind is
 * a class whose optional settings default to null or false.
 */
package com.ixletor.vstb7.player.audio.model

sealed class NotificationButton {
    object SEEK_TO : NotificationButton()


    /**
     * With no arguments, icon is null and isCompact is false; FORWARD, PREVIOUS and NEXT take the
     * same two parameters.
     */
    class BACKWARD(val icon: Int? = null, val isCompact: Boolean = false) : NotificationButton()
    class FORWARD(val icon: Int? = null, val isCompact: Boolean = false) : NotificationButton()
    class PREVIOUS(val icon: Int? = null, val isCompact: Boolean = false) : NotificationButton()
    class NEXT(val icon: Int? = null, val isCompact: Boolean = false) : NotificationButton()
    class STOP(val icon: Int? = null) : NotificationButton()
    /**
     * Takes two optional icons, one for play and one for pause, and has no compact flag.
     */
    class PLAY_PAUSE(val playIcon: Int? = null, val pauseIcon: Int? = null) : NotificationButton()
}

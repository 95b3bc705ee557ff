/*
 * Property delegate that sets the manager's change flag after each assignment of playback state,
 * comparing by reference: the same instance gives false, and any other instance gives true.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.player.model.PlaybackState

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PlaybackStateObservable(
    initialValue: PlaybackState,
    private val manager: HeartbeatManagerImpl
) :
    ObservableProperty<PlaybackState>(initialValue = initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: PlaybackState,
        newValue: PlaybackState
    ) {
        manager.isPlaybackStateChanged = oldValue !== newValue
    }
}

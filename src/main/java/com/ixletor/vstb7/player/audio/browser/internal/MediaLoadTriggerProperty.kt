package com.ixletor.vstb7.player.audio.browser.internal

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable property that loads the media items when its value changes to true.
 */
class MediaLoadTriggerProperty(initialValue: Boolean, private val adapter: AudioControllerAdapter)
    : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Loading starts only on a change from false to true. Setting true again while already
        // true does nothing.
        if (oldValue != newValue && newValue) {
            adapter.maybeLoadMediaItems()
        }
    }
}

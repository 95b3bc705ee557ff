package com.miriria.feed

import android.content.ComponentCallbacks
import app.config.UserSettings
import app.feed.events.e_2
import a90.a_2

class KoinLazyUserSettings(
    private val receiver: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : () -> UserSettings {
    /**
     * Looks up UserSettings on every call; this class keeps no cached instance.
     */
    override fun invoke(): UserSettings {
        return e_2.a(receiver).g(UserSettings::class, qualifier, parameters)
    }
}

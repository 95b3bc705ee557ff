/*
 * Function object that, on each call, resolves UserSettings by class with the stored qualifier and
 * parameters through i80.a_2.a(callbacks).e().i().g.
 */
package com.obvato.notification.fragment

import android.content.ComponentCallbacks
import app.config.UserSettings

class UserSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a90.a_2?,
    private val parameters: (() -> Any?)?
) : () -> UserSettings {

    override fun invoke(): UserSettings {
        return i80.a_2.a(callbacks).e().i().g(UserSettings::class, qualifier, parameters)
    }
}

/*
 * Resolves UserSettings on each call through i80.a_2.a(callbacks).e().i().g, passing the
 * UserSettings class, the optional qualifier and the parameters function.
 */
package com.miriria.presentation.activities

import android.content.ComponentCallbacks
import app.config.UserSettings

internal class UserSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a90.a_2?,
    private val parameters: Function0<*>?
) : () -> UserSettings {
    override fun invoke(): UserSettings =
        i80.a_2.a(callbacks).e().i().g(
            UserSettings::class,
            qualifier,
            parameters
        )
}

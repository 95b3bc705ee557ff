/*
 * Fetches UserSettings from the receiver's Koin container only when invoked, using the stored
 * optional qualifier and parameter producer.
 */
package com.miriria.feed

import android.content.ComponentCallbacks
import app.config.UserSettings
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyUserSettings(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : () -> UserSettings {
    /**
     * No result is cached here, so every call goes back to Koin.
     */
    override fun invoke(): UserSettings {
        return receiver.getKoin().get(UserSettings::class, qualifier, parameters)
    }
}

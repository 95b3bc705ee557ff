/*
 * Defers fetching ConfigStore from the Koin container reachable through the receiver until invoke
 * runs, passing the optional qualifier and parameter producer.
 */
package com.miriria.feed

import android.content.ComponentCallbacks
import app.config.ConfigStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyConfigStore(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) :
    () -> ConfigStore {
    /**
     * Each call queries Koin again, and get throws if no ConfigStore definition matches.
     */
    override fun invoke(): ConfigStore {
        return receiver.getKoin().get(ConfigStore::class, qualifier, parameters)
    }
}

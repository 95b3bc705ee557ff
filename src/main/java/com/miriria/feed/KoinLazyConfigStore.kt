package com.miriria.feed

import android.content.ComponentCallbacks
import app.config.ConfigStore
import app.feed.events.e_2
import a90.a_2

class KoinLazyConfigStore(
    private val receiver: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) :
    () -> ConfigStore {
    /**
     * Requests ConfigStore on every call using the stored qualifier and parameters.
     */
    override fun invoke(): ConfigStore {
        return e_2.a(receiver).g(ConfigStore::class, qualifier, parameters)
    }
}

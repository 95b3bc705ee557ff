/*
 * Passes the client id to SettingsApi.setClientId and returns the string form of that call's
 * result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveClientIdUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(clientId: String): String {
        return repository.setClientId(clientId).toString()
    }
}

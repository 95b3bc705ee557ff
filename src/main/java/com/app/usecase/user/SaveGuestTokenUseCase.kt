/*
 * Passes the guest token to SettingsApi.setGuestToken and returns the string form of that call's
 * result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveGuestTokenUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(guestToken: String): String {
        return repository.setGuestToken(guestToken).toString()
    }
}

/*
 * Passes the logged-in flag to SettingsApi.setUserLogin and returns the string form of that call's
 * result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveUserLoginUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(loggedIn: Boolean): String {
        return repository.setUserLogin(loggedIn).toString()
    }
}

/*
 * Passes the country to SettingsApi.setCountry and returns the string form of that call's result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveCountryUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(country: String): String {
        return repository.setCountry(country).toString()
    }
}

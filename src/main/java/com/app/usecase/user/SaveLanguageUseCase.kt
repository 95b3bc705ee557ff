/*
 * Passes the language to SettingsApi.setLanguage and returns the string form of that call's
 * result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveLanguageUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(language: String): String  {
        return repository.setLanguage(language).toString()
    }
}

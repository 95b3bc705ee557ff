/*
 * Passes the project identifier to SettingsApi.setProjectIdentifier and returns the string form of
 * that call's result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveProjectIdentifierUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(projectIdentifier: String): String {
        return repository.setProjectIdentifier(projectIdentifier).toString()
    }
}

/*
 * Passes the creator coach-mark flag to SettingsApi.setCreatorCoachMark and returns its result as
 * a string.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveCreatorCoachMarkUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(enabled: Boolean): String {
        return repository.setCreatorCoachMark(enabled).toString()
    }
}

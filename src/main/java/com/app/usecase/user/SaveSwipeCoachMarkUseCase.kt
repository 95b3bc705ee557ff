/*
 * Passes the swipe coach-mark flag to SettingsApi.setSwipeCoachMark and returns its result as a
 * string.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveSwipeCoachMarkUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(enabled: Boolean): String {
        return repository.setSwipeCoachMark(enabled).toString()
    }
}

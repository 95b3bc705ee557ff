/*
 * Passes the refresh token to SettingsApi.setUserRefreshToken, not setRefreshToken, and returns
 * that call's result as a string.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveUserRefreshTokenUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(refreshToken: String): String {
        return repository.setUserRefreshToken(refreshToken).toString()
    }
}

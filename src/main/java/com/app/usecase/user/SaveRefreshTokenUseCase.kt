/*
 * Passes the refresh token to SettingsApi.setRefreshToken and returns its result as a string;
 * SaveUserRefreshTokenUseCase calls setUserRefreshToken instead.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveRefreshTokenUseCase(
        private val repository: SettingsApi
) {

    suspend fun execute(refreshToken: String): String {
        return repository.setRefreshToken(refreshToken).toString()
    }
}

/*
 * Passes the access token to SettingsApi.setAccessToken and returns the string form of that call's
 * result.
 */
package com.app.usecase.user

import app.remote.api.SettingsApi

class SaveAccessTokenUseCase(
    private val repository: SettingsApi
) {

    suspend fun execute(accessToken: String): String {
        return repository.setAccessToken(accessToken).toString()
    }
}

/*
 * Sends the given UserDataInfo to EventApi.trackEvent as an event and returns nothing, unlike the
 * SettingsApi-backed use cases.
 */
package com.app.usecase.user

import app.remote.api.EventApi
import app.user.UserDataInfo

class SaveUserDataUseCase(private val eventApi: EventApi) {

    suspend fun execute(userDataInfo: UserDataInfo) {
        eventApi.trackEvent(userDataInfo)
    }
}

/*
 * One suspend call sends a UserDataInfo event and returns nothing.
 */
package app.remote.api

import app.user.UserDataInfo

interface EventApi {
    suspend fun trackEvent(event: UserDataInfo)
}

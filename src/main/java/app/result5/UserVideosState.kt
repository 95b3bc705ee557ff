/*
 * Four states of a user-videos load: Success carries the UserVideos and Failure carries the error.
 */
package app.result5

import com.miriria.domain.entities.profile.UserVideos

sealed class UserVideosState {
    object Idle : UserVideosState()
    object Loading : UserVideosState()
    data class Success(val userVideos: UserVideos) : UserVideosState()
    data class Failure(val throwable: Throwable) : UserVideosState()
}

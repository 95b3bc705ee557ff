/*
 * Pushes each user-profile Result2 into the supplied state flow as the corresponding
 * UserProfileResult.
 */
package rewards.viewmodels

import app.result.Result2
import app.result3.UserProfileResult
import com.miriria.domain.entities.profile.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class UserDetailsCollector(
    private val flow: MutableStateFlow<UserProfileResult>
) : FlowCollector<Result2<UserProfile>> {
    override suspend fun emit(value: Result2<UserProfile>) {
        // Success wraps the UserProfile and Failure wraps the exception; the new value replaces
        // whatever was there.
        when (value) {
            is Result2.Success -> flow.value = UserProfileResult.Success(value.value)
            is Result2.Failure -> flow.value = UserProfileResult.Failure(value.exception)
        }
    }
}

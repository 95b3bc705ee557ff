/*
 * Contract for loading a user profile from a single string parameter, returned as a flow of the
 * wrapped result.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserDetailsUseCase :
    SuspendUseCase<String, Flow<Result2<UserProfile>>>

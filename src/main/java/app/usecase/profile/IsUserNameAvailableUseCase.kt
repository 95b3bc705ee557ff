/*
 * Types the user-name check: a candidate name goes in, and a Flow of Result2<IsUserNameAvailable>
 * comes out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.checkUserNameAvailable.IsUserNameAvailable
import kotlinx.coroutines.flow.Flow

interface IsUserNameAvailableUseCase : SuspendUseCase<String, Flow<Result2<IsUserNameAvailable>>>

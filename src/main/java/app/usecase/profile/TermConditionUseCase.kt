/*
 * Same shape as AboutUsUseCase: a string in, a flow of Result2-wrapped AboutUsDetails out.
 */
package app.usecase.profile

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.profile.AboutUsDetails
import kotlinx.coroutines.flow.Flow

interface TermConditionUseCase : SuspendUseCase<String, Flow<Result2<AboutUsDetails>>>

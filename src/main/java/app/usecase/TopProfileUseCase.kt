/*
 * Parameterless use case yielding a Flow of Result2<TopProfile>.
 */
package app.usecase

import app.sdk.SuspendProducer
import app.result.Result2
import com.miriria.domain.entities.feed.TopProfile
import kotlinx.coroutines.flow.Flow

interface TopProfileUseCase : SuspendProducer<Flow<Result2<TopProfile>>>

/*
 * Contract for sound search whose flow carries a non-null Result2 wrapping non-null
 * DiscoverSoundsData.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import kotlinx.coroutines.flow.Flow

interface SoundsSearchUseCase :
    SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverSoundsData>>>

/*
 * Contract mapping a DiscoverRequest to a flow whose Result2 is never null, though the
 * AllVideoInfo inside may be.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.allVideo.AllVideoInfo
import kotlinx.coroutines.flow.Flow

interface AllVideosUseCase :
    SuspendUseCase<DiscoverRequest, Flow<Result2<AllVideoInfo?>>>

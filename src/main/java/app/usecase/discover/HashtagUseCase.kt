/*
 * Contract mapping a DiscoverRequest to a flow whose Result2 is non-null but may wrap a null
 * DiscoverHashtagInfo.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import kotlinx.coroutines.flow.Flow

interface HashtagUseCase :
    SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverHashtagInfo?>>>

/*
 * Use case contract taking a CarouselFeedRequest and returning a Flow of Result2<HomeFeed>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.CarouselFeedRequest
import com.miriria.domain.entities.feed.HomeFeed
import kotlinx.coroutines.flow.Flow

interface CarouselFeedUseCase :
    SuspendUseCase<CarouselFeedRequest, Flow<Result2<HomeFeed>>>

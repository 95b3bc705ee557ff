package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.like.VideoLikeList
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface VideoLikeListUseCase : SuspendUseCase<VideosLikeRequest, Flow<Result2<VideoLikeList>>>

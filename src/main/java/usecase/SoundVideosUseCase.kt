/*
 * Wraps the repository's home feed call in a cold flow, filtered by the params' sound id and paged
 * by their limit and offset.
 */
package usecase

import app.remote.api.SoundFeedApi
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.soundDetail.SoundVideoParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A page of the videos made with a sound (SoundDetailViewModel.getSoundVideos).
 */
class SoundVideosUseCase(private val repository: SoundFeedApi) :
    SuspendUseCase<SoundVideoParams, Flow<Result2<HomeFeed>>> {
    /**
     * Each collection makes one request and emits its one Result2. Another page needs another call
     * with a different offset.
     */
    override suspend fun execute(input: SoundVideoParams) = flow {
        emit(repository.getHomeFeed(input.limit, input.offset, input.soundId))
    }
}

/*
 * Wraps the sound repository's detail call in a cold flow for the sound id in the params.
 */
package usecase

import app.remote.api.SoundFeedApi
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.soundDetail.SoundDetailData
import com.miriria.domain.entities.soundDetail.SoundDetailParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A sound's details (SoundDetailViewModel.getSoundDetail), read from the sound repository on each
 * collection.
 */
class SoundDetailUseCase(private val repository: SoundFeedApi) :
    SuspendUseCase<SoundDetailParams, Flow<Result2<SoundDetailData>>> {
    /**
     * Nothing is fetched until the flow is collected, and each collection calls getSoundDetail
     * again and emits its single Result2.
     */
    override suspend fun execute(input: SoundDetailParams) = flow {
        emit(repository.getSoundDetail(input.soundId))
    }
}

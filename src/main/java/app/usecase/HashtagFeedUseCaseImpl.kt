package app.usecase

import app.remote.api.HashtagDetailRepo
import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A hashtag's videos, a page at a time, from the hashtag detail repository. */
class HashtagFeedUseCaseImpl(
    private val repository: HashtagDetailRepo
) : HashtagFeedUseCase {
    override suspend fun execute(input: HashtagParams): Flow<Result2<HomeFeed>> {
        return flow { emit(repository.getHashtagVideos(input.limit, input.offset, input.hashtagName)) }
    }
}

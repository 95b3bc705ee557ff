/*
 * Sends a video report through HomeFeedRepository.postVideoReport. The flow is cold, so the
 * request runs only when the flow is collected, once per collector, and emits its single result.
 */
package app.usecase

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.report.PostReportReqDto
import com.miriria.domain.entities.feed.report.PostVideoReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostReportUseCaseImpl(
    private val repository: HomeFeedRepository
) : PostReportUseCase {
    override suspend fun execute(input: PostReportReqDto): Flow<Result2<PostVideoReport>> = flow {
        emit(repository.postVideoReport(input))
    }
}

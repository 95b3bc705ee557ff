/*
 * Copies the report response's four fields into PostVideoReport on the caller's dispatcher and
 * wraps the entity in Result2. If building fails, it returns a failure instead of throwing.
 */
package app.feed.report.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.report.PostReportResDto
import com.miriria.domain.entities.feed.report.PostVideoReport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps the stored video report; missing fields become "".
 */
object PostVideoReportMapper {
    suspend fun map(dto: PostReportResDto, context: CoroutineDispatcher): Result2<PostVideoReport> =
        withContext(context) {
            try {
                // Unlike the other feed mappers, this one copies no status fields; only the four
                // report fields reach the entity.
                Result2.success(
                    PostVideoReport(
                        userId = dto.userId.orEmpty(),
                        actingUserId = dto.actingUserId.orEmpty(),
                        assetId = dto.assetId.orEmpty(),
                        reason = dto.reason.orEmpty()
                    )
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}

/*
 * Turns a nullable report response DTO into a ReportResponse on the supplied dispatcher. The
 * nested report data is flattened into a ReportData, then the status fields are copied, and any
 * thrown exception is returned as a Result2 failure.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.ReportResDto
import com.miriria.domain.entities.profile.ReportData
import com.miriria.domain.entities.profile.ReportResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ReportResMapper {
    suspend fun map(
        dto: ReportResDto?,
        ioDispatcher: CoroutineDispatcher
    ): Result2<ReportResponse> =
        withContext(ioDispatcher) {
            runCatching {
                // Both a null dto and a null data object give every ReportData field "", so no
                // ReportData field is left null.
                ReportResponse(
                    data = ReportData(
                        actingUserId = dto?.data?.actingUserId ?: "",
                        assetId = dto?.data?.assetId ?: "",
                        event = dto?.data?.event ?: "",
                        postId = dto?.data?.postId ?: "",
                        reason = dto?.data?.reason ?: "",
                        type = dto?.data?.type ?: "",
                        userId = dto?.data?.userId ?: ""
                    )
                ).apply {
                    status = dto?.status ?: ""
                    statusMessage = dto?.statusMessage ?: ""
                    // statusCode falls back to -1 when dto is null, as in DeleteAccountMapper.
                    statusCode = dto?.statusCode ?: -1
                }
            }.fold(onSuccess = {
                Result2.success(it)
            }, onFailure = {
                Result2.failure(it)
            })
        }
}

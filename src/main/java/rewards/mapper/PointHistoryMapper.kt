package rewards.mapper

import com.miriria.data.network.dto.rewards.PointHistoryDto
import com.miriria.domain.entities.rewards.PointHistory
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps the point history response to a domain result; each entry is mapped as MyCouponsMapper maps
 * a coupon entry, and any throwable becomes Result2.failure.
 */
object PointHistoryMapper {
    suspend fun map(
        dto: PointHistoryDto,
        context: CoroutineDispatcher
    ): Result2<PointHistory> = withContext(context = context) {
        try {
            Result2.success(
                PointHistory(
                    data = dto.data?.map { MyCouponsMapper.mapPointHistoryData(it) },
                    perPage = dto.perPage ?: 0,
                    total = dto.total ?: 0,
                    success = dto.success ?: true
                ).apply {
                    statusCode = dto.statusCode
                    status = dto.status
                    statusMessage = dto.statusMessage
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}

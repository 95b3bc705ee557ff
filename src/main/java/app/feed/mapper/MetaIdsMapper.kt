/*
 * Builds MetaIds from the response on the caller's dispatcher. The four id lists go into
 * MetaIdsInfo, and the status, message and code are set on the result afterwards. Any Throwable
 * becomes a failed Result2.
 */
package app.feed.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.MetaIdsResDto
import com.miriria.domain.entities.feed.MetaIds
import com.miriria.domain.entities.feed.MetaIdsInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps the user's id lists (blocked, blocked-by, following, redeemed coupons); a missing list is empty.
 */
object MetaIdsMapper {
    suspend fun map(dto: MetaIdsResDto, context: CoroutineDispatcher): Result2<MetaIds> =
        withContext(context) {
            try {
                // A null data block or a single null list becomes an empty list. For example, data
                // with no following gives following = [] while the other three lists keep their
                // values.
                Result2.success(
                    MetaIds(
                        MetaIdsInfo(
                            blockedByUser = dto.data?.blockedByUser.orEmpty(),
                            blockedUser = dto.data?.blockedUser.orEmpty(),
                            following = dto.data?.following.orEmpty(),
                            redeemedCoupons = dto.data?.redeemedCoupons.orEmpty()
                        )
                    ).apply {
                        status = dto.status
                        statusMessage = dto.statusMessage
                        statusCode = dto.statusCode
                    }
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}

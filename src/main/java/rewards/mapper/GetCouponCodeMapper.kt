/*
 * Turns a coupon-code response DTO into a domain GetCouponCode on the given dispatcher and returns
 * any thrown error as a Result2 failure.
 */
package rewards.mapper

import com.miriria.data.network.dto.rewards.GetCouponCodeDto
import com.miriria.domain.entities.rewards.GetCouponCode
import com.miriria.domain.entities.rewards.GetCouponData
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object GetCouponCodeMapper {
    suspend fun map(
        dto: GetCouponCodeDto,
        context: CoroutineDispatcher
    ): Result2<GetCouponCode> = withContext(context = context) {
        try {
            // A missing data object or a missing code yields an empty coupon code. A missing
            // success flag counts as true, so a bare response reads as a success.
            Result2.success(
                GetCouponCode(
                    data = GetCouponData(couponCode = dto.data?.couponCode ?: ""),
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

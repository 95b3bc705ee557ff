/*
 * Turns a network coupon-list DTO into a domain AvailableCoupons wrapped in Result2, doing the
 * work on the dispatcher the caller passes in. Each coupon DTO goes through mapItem. Missing page
 * size and total become 0. The three status fields are copied onto the built object afterwards.
 * Any Throwable raised while building the result is returned as Result2.failure instead of being
 * thrown to the caller.
 */
package rewards.mapper

import com.miriria.data.network.dto.rewards.AvailableCouponsDto
import com.miriria.data.network.dto.rewards.CouponDto
import com.miriria.domain.entities.rewards.AvailableCoupons
import com.miriria.domain.entities.rewards.CouponItem
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object AllCouponsListMapper {
    suspend fun map(
        dto:AvailableCouponsDto,
        context: CoroutineDispatcher
    ): Result2<AvailableCoupons> = withContext(context = context) {
        try {
            Result2.success(
                AvailableCoupons(
                    data = dto.data?.map {
                        // A null data list stays null rather than becoming an empty list, while an
                        // empty list maps to an empty list.
                        AllCouponsListMapper.mapItem(it)
                    } as ArrayList<CouponItem>?,
                    perPage = dto.perPage ?: 0,
                    total = dto.total ?: 0
                ).apply {
                    // Status fields are copied as they are, so null values pass through, unlike
                    // the counts above, which default to 0.
                    statusCode = dto.statusCode
                    status = dto.status
                    statusMessage = dto.statusMessage
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }

    /**
     * Replaces every null field with a neutral default: strings become empty, counts become 0, and
     * dates and timestamps become 0L. A DTO carrying only an id therefore maps to a coupon with an
     * empty title and zero redemption points.
     */
    private fun mapItem(dto: CouponDto): CouponItem {
        return CouponItem(
            id = dto.id ?: "",
            couponTitle = dto.couponTitle ?: "",
            description = dto.description ?: "",
            couponImage = dto.couponImage ?: "",
            redemptionPoints = dto.redemptionPoints ?: 0,
            redemptionLink = dto.redemptionLink ?: "",
            howToUse = dto.howToUse ?: "",
            totalRedemptions = dto.totalRedemptions ?: 0,
            couponCode = dto.couponCode ?: "",
            redeemed = dto.redeemed ?: 0,
            startDate = dto.startDate ?: 0L,
            endDate = dto.endDate ?: 0L,
            createdTimestamp = dto.createdTimestamp ?: 0L,
            updatedTimestamp = dto.updatedTimestamp ?: 0L,
            status = dto.status ?: ""
        )
    }
}

/*
 * Turns a user's coupon-history DTO into a domain MyCoupons wrapped in Result2, after switching to
 * the supplied dispatcher. Each history entry goes through mapPointHistoryData, which fills nulls
 * with empty strings or zeros and builds the nested coupon details field by field. Those details
 * use the same defaults as AllCouponsListMapper.mapItem. Any Throwable raised while mapping comes
 * back as a failure rather than being thrown.
 */
package rewards.mapper

import com.miriria.data.network.dto.rewards.MyCouponsDto
import com.miriria.data.network.dto.rewards.PointHistoryDataDto
import com.miriria.domain.entities.rewards.CouponItem
import com.miriria.domain.entities.rewards.MyCoupons
import com.miriria.domain.entities.rewards.PointHistoryData
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object MyCouponsMapper {
    suspend fun map(
        dto: MyCouponsDto,
        context: CoroutineDispatcher
    ): Result2<MyCoupons> = withContext(context = context) {
        try {
            // success is false only when the DTO says false explicitly, so null and true both give
            // true. A null data list stays null, and a missing page size or total gives 0.
            Result2.success(
                MyCoupons(
                    data = dto.data?.map {
                        MyCouponsMapper.mapPointHistoryData(it)
                    } as ArrayList<PointHistoryData>?,
                    success = dto.success != false,
                    perPage = dto.perPage ?: 0,
                    total = dto.total ?: 0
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

    /**
     * A null couponsDetails still produces a CouponItem, with every field defaulted, so the result
     * never holds a null nested coupon. The entry's createdAt and updatedAt default to empty
     * strings, while the coupon's timestamps default to 0L.
     */
    fun mapPointHistoryData(dto:PointHistoryDataDto): PointHistoryData {
        return PointHistoryData(
            id = dto.id ?: "",
            status = dto.status ?: "",
            couponId = dto.couponId ?: "",
            points = dto.points ?: 0,
            userId = dto.userId ?: "",
            businessId = dto.businessId ?: "",
            projectId = dto.projectId ?: "",
            createdAt = dto.createdAt ?: "",
            updatedAt = dto.updatedAt ?: "",
            couponsDetails = CouponItem(
                id = dto.couponsDetails?.id ?: "",
                couponTitle = dto.couponsDetails?.couponTitle ?: "",
                description = dto.couponsDetails?.description ?: "",
                couponImage = dto.couponsDetails?.couponImage ?: "",
                redemptionPoints = dto.couponsDetails?.redemptionPoints ?: 0,
                redemptionLink = dto.couponsDetails?.redemptionLink ?: "",
                howToUse = dto.couponsDetails?.howToUse ?: "",
                totalRedemptions = dto.couponsDetails?.totalRedemptions ?: 0,
                couponCode = dto.couponsDetails?.couponCode ?: "",
                redeemed = dto.couponsDetails?.redeemed ?: 0,
                startDate = dto.couponsDetails?.startDate ?: 0L,
                endDate = dto.couponsDetails?.endDate ?: 0L,
                createdTimestamp = dto.couponsDetails?.createdTimestamp ?: 0L,
                updatedTimestamp = dto.couponsDetails?.updatedTimestamp ?: 0L,
                status = dto.couponsDetails?.status ?: ""
            )
        )
    }
}

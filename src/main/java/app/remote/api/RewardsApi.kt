/*
 * Declares the rewards calls: a coupon lookup by code, plus three paged lists for point history,
 * my coupons and available coupons, each taking pageNo and pageSize and returning Result2.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.rewards.AvailableCoupons
import com.miriria.domain.entities.rewards.GetCouponCode
import com.miriria.domain.entities.rewards.MyCoupons
import com.miriria.domain.entities.rewards.PointHistory

interface RewardsApi {
    suspend fun getCouponCode(code: String): Result2<GetCouponCode>

    suspend fun getPointHistory(pageNo: Int, pageSize: Int): Result2<PointHistory>

    suspend fun getMyCoupons(pageNo: Int, pageSize: Int): Result2<MyCoupons>

    suspend fun getAvailableCoupons(pageNo: Int, pageSize: Int): Result2<AvailableCoupons>

}

/*
 * Declares the Retrofit calls for rewards: paged available coupons, point history and the user's
 * own coupons, plus fetching one coupon's code by id. Each is a GET returning ApiResult over its
 * DTO.
 */
package app.api

import com.miriria.data.network.dto.rewards.AvailableCouponsDto
import com.miriria.data.network.dto.rewards.GetCouponCodeDto
import com.miriria.data.network.dto.rewards.MyCouponsDto
import com.miriria.data.network.dto.rewards.PointHistoryDto
import app.network.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RewardsApi {
    /**
     * The path segment Lists is capitalized and must match the server exactly.
     */
    @GET("v1/coupon/Lists")
    suspend fun getAvailableCoupons(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<AvailableCouponsDto>

    @GET("v1/reward/pointHistory")
    suspend fun getPointHistory(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<PointHistoryDto>

    @GET("v1/coupon/getCouponCode")
    suspend fun getCouponCode(
        @Query("couponId") couponId: String
    ): ApiResult<GetCouponCodeDto>

    @GET("v1/reward/myCoupons")
    suspend fun getMyCoupons(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<MyCouponsDto>
}

package app.discover2

import app.network.ApiResult
import app.network.ResultMapper
import app.remote.api.RewardsApi
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.rewards.AvailableCoupons
import com.miriria.domain.entities.rewards.GetCouponCode
import com.miriria.domain.entities.rewards.MyCoupons
import com.miriria.domain.entities.rewards.PointHistory
import rewards.mapper.AllCouponsListMapper
import rewards.mapper.GetCouponCodeMapper
import rewards.mapper.MyCouponsMapper
import rewards.mapper.PointHistoryMapper
import s60.h0_2

/**
 * Each method fetches from dataSource, maps only a successful body to its domain type, and passes
 * the same scope to every mapper.
 */
class RewardsRepositoryImpl(
    private val dataSource: RewardsApi,
    private val scope: h0_2,
) : DomainRewardsApi {

    /**
     * The mapper's own result sits inside the network result. flatten merges the two levels, so a
     * network error and a mapping failure both come back as a single Result2. Redeeming is done
     * through the getCouponCode endpoint.
     */
    override suspend fun redeemCoupon(
        couponCode: String,
    ): Result2<GetCouponCode> = ResultMapper.toResult(
        dataSource
            .getCouponCode(
                couponCode = couponCode,
            )
            .mapApiResult { model ->
                GetCouponCodeMapper.map(
                    networkGetCouponCodeModel = model,
                    scope = scope,
                )
            }
    ).flatten()

    /**
     * page and pageSize go to the API unchanged, with no range check here. The same holds for the
     * other paged calls.
     */
    override suspend fun getMyCoupons(
        page: Int,
        pageSize: Int,
    ): Result2<MyCoupons> = ResultMapper.toResult(
        dataSource
            .getMyCoupons(
                page = page,
                pageSize = pageSize,
            )
            .mapApiResult { model ->
                MyCouponsMapper.map(
                    networkGetMyCouponsModel = model,
                    scope = scope,
                )
            }
    ).flatten()

    override suspend fun getPointHistory(
        page: Int,
        pageSize: Int,
    ): Result2<PointHistory> = ResultMapper.toResult(
        dataSource
            .getPointHistory(
                page = page,
                pageSize = pageSize,
            )
            .mapApiResult { model ->
                PointHistoryMapper.map(
                    networkPointHistoryModel = model,
                    scope = scope,
                )
            }
    ).flatten()

    override suspend fun getAllCoupons(
        page: Int,
        pageSize: Int,
    ): Result2<AvailableCoupons> = ResultMapper.toResult(
        dataSource
            .getAvailableCoupons(
                page = page,
                pageSize = pageSize,
            )
            .mapApiResult { model ->
                AllCouponsListMapper.map(
                    networkAllCouponsListModel = model,
                    scope = scope,
                )
            }
    ).flatten()
}

// Maps the body of a successful response, keeping its code and headers; errors pass through unchanged.
private inline fun <T, R> ApiResult<T>.mapApiResult(transform: (T) -> R): ApiResult<R> =
    when (this) {
        is ApiResult.Success -> ApiResult.Success(code, headers, transform(body))
        is ApiResult.Error -> this
    }

/*
 * Fetches rewards data (coupon codes, owned coupons, point history and available coupons) from a
 * remote data source and turns each response into a domain result. Every method follows the same
 * path: it calls the data source, maps a successful body through its mapper with the stored
 * dispatcher, converts the ApiResult with ResultMapper.toResult, then flattens it into one Result2
 * of the domain type.
 */
package app.discover2

import app.network.ApiResult
import app.network.ResultMapper
import app.api.RewardsApi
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
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implements the remote-side RewardsApi interface while delegating to the separately imported
 * app.api.RewardsApi. The two share a simple name, so the supertype is written fully qualified.
 * The dispatcher is never used directly here; it is only passed to each mapper as its context.
 */
class RewardsRepositoryImpl(
    private val dataSource: RewardsApi,
    private val scope: CoroutineDispatcher,
) : app.remote.api.RewardsApi {

    /**
     * The caller's code is sent as couponId. mapApiResult is inline, so its lambda runs inside
     * this suspend function and the mapper call may itself suspend.
     */
    override suspend fun getCouponCode(
        code: String,
    ): Result2<GetCouponCode> = ResultMapper.toResult(
        dataSource
            .getCouponCode(
                couponId = code,
            )
            .mapApiResult { model ->
                GetCouponCodeMapper.map(
                    dto = model,
                    context = scope,
                )
            }
    ).flatten()

    /**
     * pageNo is forwarded as limit and pageSize as offset; getPointHistory and getAvailableCoupons
     * pass their arguments the same way.
     */
    override suspend fun getMyCoupons(
        pageNo: Int,
        pageSize: Int,
    ): Result2<MyCoupons> = ResultMapper.toResult(
        dataSource
            .getMyCoupons(
                limit = pageNo,
                offset = pageSize,
            )
            .mapApiResult { model ->
                MyCouponsMapper.map(
                    dto = model,
                    context = scope,
                )
            }
    ).flatten()

    /**
     * This uses the same call, map and flatten sequence as getMyCoupons, with PointHistoryMapper
     * producing the domain value.
     */
    override suspend fun getPointHistory(
        pageNo: Int,
        pageSize: Int,
    ): Result2<PointHistory> = ResultMapper.toResult(
        dataSource
            .getPointHistory(
                limit = pageNo,
                offset = pageSize,
            )
            .mapApiResult { model ->
                PointHistoryMapper.map(
                    dto = model,
                    context = scope,
                )
            }
    ).flatten()

    /**
     * This is the only method whose mapper name, AllCouponsListMapper, differs from its result
     * type, AvailableCoupons.
     */
    override suspend fun getAvailableCoupons(
        pageNo: Int,
        pageSize: Int,
    ): Result2<AvailableCoupons> = ResultMapper.toResult(
        dataSource
            .getAvailableCoupons(
                limit = pageNo,
                offset = pageSize,
            )
            .mapApiResult { model ->
                AllCouponsListMapper.map(
                    dto = model,
                    context = scope,
                )
            }
    ).flatten()
}

// Maps the body of a successful response, keeping its code and headers; errors pass through unchanged.
private inline fun <T, R> ApiResult<T>.mapApiResult(transform: (T) -> R): ApiResult<R> =
    when (this) {
        is ApiResult.Success -> ApiResult.Success(code, headers, transform(data))
        is ApiResult.Error -> this
    }

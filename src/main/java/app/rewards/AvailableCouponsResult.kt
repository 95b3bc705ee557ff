/*
 * Load state of available coupons: idle before any request, then loading, then either success with
 * the data or failure with the error.
 */
package app.rewards

import com.miriria.domain.entities.rewards.AvailableCoupons

sealed class AvailableCouponsResult {
    object Idle : AvailableCouponsResult()

    object Loading : AvailableCouponsResult()

    data class Success(val availableCoupons: AvailableCoupons) : AvailableCouponsResult()

    data class Failure(val throwable: Throwable) : AvailableCouponsResult()
}

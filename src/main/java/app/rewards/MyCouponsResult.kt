/*
 * Load state for MyCoupons: idle, loading, then success carrying the data or failure carrying the
 * error.
 */
package app.rewards

import com.miriria.domain.entities.rewards.MyCoupons

sealed class MyCouponsResult {
    object Idle : MyCouponsResult()

    object Loading : MyCouponsResult()

    data class Success(val myCoupons: MyCoupons) : MyCouponsResult()

    data class Failure(val throwable: Throwable) : MyCouponsResult()
}

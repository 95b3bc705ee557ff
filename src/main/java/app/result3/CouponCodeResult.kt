/*
 * Sealed states for getting a coupon code: Success wraps the GetCouponCode value, and Failure
 * wraps the Throwable that ended the attempt.
 */
package app.result3

import com.miriria.domain.entities.rewards.GetCouponCode

sealed class CouponCodeResult {
    object Loading : CouponCodeResult()
    object Idle : CouponCodeResult()
    data class Success(val getCouponCode: GetCouponCode) : CouponCodeResult()
    data class Failure(val throwable: Throwable) : CouponCodeResult()
}

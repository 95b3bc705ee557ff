/*
 * Signs asha in, loads the store and rewards modules, then asks each rewards view model from Koin
 * for a StateFlow and waits for it to leave Idle and Loading before checking the result. The steps
 * depend on their order: coupons are listed, c1 is redeemed, c2 is refused for lack of points, and
 * then my coupons and the point history show the one redemption.
 */
package rewards

import android.os.Looper
import app.config.UserSettings
import app.prefs2.SessionPreferences
import app.result3.CouponCodeResult
import app.rewards.AvailableCouponsResult
import app.rewards.MyCouponsResult
import app.rewards.PointHistoryResult
import com.miriria.domain.entities.rewards.RewardsParams
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import feed.BackendKoinRule
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.store.modules.storeModule
import rewards.di.rewardsModule
import rewards.viewmodels.AvailableCouponsViewModel
import rewards.viewmodels.CouponItemViewModel
import rewards.viewmodels.MyCouponsViewModel
import rewards.viewmodels.PointsHistoryViewModel
import signin.UserAuthenticationInteractor

/** The rewards job against the backend replacement: points history, coupons, redeeming. */
@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Polls the StateFlow's value for up to 10 s, idling the main looper and sleeping 10 ms each
     * round, while pending says the value is still in flight. The last value is returned whether
     * or not it settled, so after a timeout the cast that follows fails.
     */
    private fun <T> settle(flow: StateFlow<T>, pending: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (pending(flow.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return flow.value
    }

    private fun signInAsAsha() {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // The callback fails the test if sign-in reports an error; the SDK is marked validated
        // just before.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ ->
            assertEquals(null, e)
        }
        // As the feed tests do: nothing in the SDK yet copies the signed-in token to the session.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    @Test
    fun pointsCouponsAndRedeeming() {
        // The modules are added to the rule's Koin context before any view model is fetched from
        // it.
        loadKoinModules(listOf(storeModule, rewardsModule))
        signInAsAsha()
        // The same RewardsParams is used for every list call.
        val page = RewardsParams(20, 0)

        val available = settle(get<AvailableCouponsViewModel>(AvailableCouponsViewModel::class.java).getAllCoupons(page)) {
            it is AvailableCouponsResult.Idle || it is AvailableCouponsResult.Loading
        }
        assertEquals(listOf("c1", "c2"), (available as AvailableCouponsResult.Success).availableCoupons.data!!.map { it.id })

        val redeem = get<CouponItemViewModel>(CouponItemViewModel::class.java)
        // A single predicate serves both redemptions, since each returns a CouponCodeResult flow.
        val pending = { r: CouponCodeResult -> r is CouponCodeResult.Idle || r is CouponCodeResult.Loading }
        val code = settle(redeem.redeemCoupon("c1"), pending)
        // Only the code's "C1-" prefix is checked.
        assertTrue(code.toString(), (code as CouponCodeResult.Success).getCouponCode.data.couponCode.startsWith("C1-"))
        // 70 points left: the 500-point coupon is refused.
        assertTrue(settle(redeem.redeemCoupon("c2"), pending) is CouponCodeResult.Failure)

        val mine = settle(get<MyCouponsViewModel>(MyCouponsViewModel::class.java).getMyCoupons(page)) {
            it is MyCouponsResult.Idle || it is MyCouponsResult.Loading
        }
        // Only c1 was redeemed, so it is the only coupon in the list.
        assertEquals(listOf("c1"), (mine as MyCouponsResult.Success).myCoupons.data!!.map { it.couponId })

        // The history lists the redemptions (the 120 signup points are none).
        val history = settle(get<PointsHistoryViewModel>(PointsHistoryViewModel::class.java).getPointHistory(page)) {
            it is PointHistoryResult.Idle || it is PointHistoryResult.Loading
        }
        // Pairs of coupon id and points. c1 took 50, and 120 − 50 leaves the 70 points that made
        // c2 fail.
        assertEquals(listOf("c1" to 50), (history as PointHistoryResult.Success).pointHistory.data!!.map { it.couponId to it.points })
    }
}

/*
 * Drives RewardsActivity under Robolectric against the backend that BackendKoinRule provides. Each
 * test first loads the app's Koin modules and marks the SDK as validated. It then signs in and
 * copies the access token into SessionPreferences before the activity is built. Screens are
 * reached through the NavHostFragment's primary fragment, and coupon dialogs through the "TAG"
 * fragment in a screen's child fragment manager. Answers arrive asynchronously, so every check
 * waits in waitFor, which pumps the main looper. Lists are given a fixed 1080x1920 layout so that
 * their rows exist before they are clicked or read.
 */
package rewards

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.config.UserSettings
import app.dialogs.CouponItemDialog
import backend.BackendServer
import backend.Coupon
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import app.di.modules.appModule
import app.feed2.feedModule
import verticaldi.VerticalFeedModules
import feedstate.FeedState
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.rewards.AvailableCouponsFragment
import com.miriria.rewards.MyCouponsFragment
import com.miriria.rewards.PointsHistoryFragment
import com.miriria.rewards.RewardsActivity
import config.ActivityState
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rewards.di.rewardsModule
import rewards.ui.CouponListAdapter
import signin.UserAuthenticationInteractor

/** The rewards screens from RewardsActivity: points and coupons, redeeming (and a refusal), my coupons, the history. */
@RunWith(RobolectricTestRunner::class)
class RewardsScreensTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Polls done for up to 10 s. Between checks it idles the Robolectric main looper and sleeps 20
     * ms, so answers from background threads can post their results. A timeout returns quietly and
     * leaves the failure to the assertion that follows. The extra idle after the loop runs any
     * work queued by the last state change.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * A RecyclerView creates and binds its children only during layout. This measures and places
     * the view at exactly 1080x1920 px so that findViewHolderForAdapterPosition and getChildAt see
     * rows. Rows beyond that height stay unbound.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Depth-first, in child order, collects the text of every TextView under the view. Button is a
     * TextView, so button labels such as "Redeem" are included. Views that are neither a TextView
     * nor a ViewGroup add nothing. Callers compare with List.contains, which matches whole strings
     * only.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The destination on screen is the primaryNavigationFragment of the NavHostFragment's child
     * fragment manager. It is null before the graph has a destination, and the cast throws if
     * rewardsNavHost holds anything else.
     */
    private fun current(activity: RewardsActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.rewardsNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Each rewards screen lists its rows in a view with id recyclerView; `!!` fails at once if the
     * screen has none.
     */
    private fun list(fragment: Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Lays out the list, then clicks the row's item view. If the row lies outside the laid-out
     * 1920 px, findViewHolderForAdapterPosition gives null and `!!` throws. The dialog is then
     * looked up by the tag "TAG" in the fragment's child fragment manager and cast to
     * CouponItemDialog.
     */
    private fun openCoupon(fragment: Fragment, row: Int): CouponItemDialog {
        val rows = list(fragment)
        layOut(rows)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Showing a dialog fragment commits a transaction that runs only when the looper is idled,
        // so the lookup has to wait.
        waitFor { fragment.childFragmentManager.findFragmentByTag("TAG") != null }
        return fragment.childFragmentManager.findFragmentByTag("TAG") as CouponItemDialog
    }

    @Test
    fun redeemACouponThenSeeItInMyCouponsAndTheHistory() {
        // loadKoinModules adds to a Koin that is already running, so this relies on the rule
        // having started one. The rewards module comes last with the app modules it is loaded
        // alongside.
        loadKoinModules(listOf(storeModule, appModule, feedModule, VerticalFeedModules.verticalModules, rewardsModule))
        // UserAuthenticationInteractor refuses to sign in while isSDKValidated is false (see
        // UserAuthenticationInteractorTest). The backend's key check always refuses, so the flag
        // is set directly.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ -> assertEquals(null, e) }
        // Copies the access token that sign-in stored in UserSettings into
        // SessionPreferences.sessionId before the activity exists. This way the screens start with
        // the signed-in session already in place.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        // ActivityController.setup() runs create, start and resume (Robolectric's
        // ActivityController), so the nav graph's start destination is attached on return.
        val activity = Robolectric.buildActivity(RewardsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RewardsActivity::class.java)).setup().get()
        val rewards = current(activity) as AvailableCouponsFragment
        val points = rewards.requireView().findViewById<TextView>(R.id.titleText)!!
        // Waits for both coupons and for titleText to leave "0". Otherwise the balance assertion
        // could read the screen's initial value instead of the loaded balance.
        waitFor { (list(rewards).adapter?.itemCount ?: 0) == 2 && points.text.toString() != "0" }
        assertEquals("120", points.text.toString())

        // c1 costs 50 points: redeemed, its code shown, the balance down to 70.
        val first = openCoupon(rewards, 0)
        // The code view turns visible only after a successful redemption answer, so the wait below
        // also waits for the request.
        first.requireView().findViewById<View>(R.id.redeemButton)!!.performClick()
        val code = first.requireView().findViewById<TextView>(R.id.couponCode)!!
        waitFor { code.visibility == View.VISIBLE }
        // BackendServer's redeem builds the code as the coupon id upper-cased followed by "-", so
        // redeeming c1 gives a code starting "C1-".
        assertTrue(code.text.toString(), code.text.toString().contains("C1-"))
        first.dismiss()
        // The balance on the list screen updates after the dialog closes: 120 - 50 = 70.
        waitFor { points.text.toString() == "70" }
        assertEquals("70", points.text.toString())

        // c2 costs 500: refused, no code.
        val second = openCoupon(rewards, 1)
        // With 70 points and a cost of 500, the backend's redeem answers NOT_ENOUGH_POINTS (422)
        // with "Not enough points: 70 of 500". Only a non-empty message and a hidden code are
        // checked, not the exact text.
        second.requireView().findViewById<View>(R.id.redeemButton)!!.performClick()
        val message = second.requireView().findViewById<TextView>(R.id.couponMessage)!!
        waitFor { message.visibility == View.VISIBLE }
        assertTrue(message.text.toString(), message.text.toString().isNotEmpty())
        assertEquals(View.GONE, second.requireView().findViewById<View>(R.id.couponCode)!!.visibility)
        second.dismiss()

        // A click on headerText takes the test to MyCouponsFragment. The wait needs both the new
        // destination and at least one loaded row, since the list fills after the screen appears.
        rewards.requireView().findViewById<View>(R.id.headerText)!!.performClick()
        waitFor { current(activity) is MyCouponsFragment && (list(current(activity)!!).adapter?.itemCount ?: 0) > 0 }
        val mine = current(activity) as MyCouponsFragment
        // One held coupon: the backend lists only point entries that carry a coupon id, and the
        // refused c2 added none.
        assertEquals(1, list(mine).adapter!!.itemCount)
        layOut(list(mine))
        // The row only has to mention "50" somewhere, so a signed or labelled amount both pass.
        assertTrue(texts(list(mine).getChildAt(0)).toString(), texts(list(mine).getChildAt(0)).any { it.contains("50") })
        // A coupon the user holds shows its code; nothing is offered to redeem.
        val held = openCoupon(mine, 0)
        // For a coupon already held, the dialog hides the redeem button and shows the stored code
        // instead of asking for points.
        assertEquals(View.GONE, held.requireView().findViewById<View>(R.id.redeemButton)!!.visibility)
        assertTrue(held.requireView().findViewById<TextView>(R.id.couponCode)!!.text.contains("C1-"))
        held.dismiss()
        // Lets the dismissal finish before the next click, so the history screen is not opened
        // beneath a closing dialog.
        ShadowLooper.idleMainLooper()

        // A click on subtitleText leads from My Coupons to PointsHistoryFragment; again the wait
        // needs the destination and a loaded row.
        mine.requireView().findViewById<View>(R.id.subtitleText)!!.performClick()
        waitFor { current(activity) is PointsHistoryFragment && (list(current(activity)!!).adapter?.itemCount ?: 0) > 0 }
        val history = list(current(activity)!!).also { layOut(it) }
        // Reads only the children that are laid out, so the history rows must fit within 1920 px
        // to be counted.
        val rows = (0 until history.childCount).flatMap { texts(history.getChildAt(it)) }
        // Exactly one row reads "- 50 points", the c1 redemption. The refusal left no entry.
        assertEquals(rows.toString(), 1, rows.count { it == "- 50 points" })
        assertEquals(1, history.adapter!!.itemCount) // only the redemption: the 120 signup points are no spending
    }

    /**
     * Same sign-in steps as the first test. The callback asserts that no error came back.
     */
    private fun signIn(email: String, password: String) {
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> assertEquals(null, e) }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Builds a fresh RewardsActivity and waits until both coupons are listed and
     * FeedState.redeemedCoupons is non-null. The first row is then laid out and its texts returned
     * along with the fragment.
     */
    private fun firstCoupon(): Pair<AvailableCouponsFragment, List<String>> {
        val activity = Robolectric.buildActivity(RewardsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RewardsActivity::class.java)).setup().get()
        val rewards = current(activity) as AvailableCouponsFragment
        // FeedState is process-wide. Once redeemedCoupons holds a value, later activities pass
        // this wait at once, even for another user.
        waitFor { (list(rewards).adapter?.itemCount ?: 0) == 2 && FeedState.redeemedCoupons.value != null }
        layOut(list(rewards))
        return rewards to texts(list(rewards).getChildAt(0))
    }

    @Test
    fun aCouponAshaRedeemedIsNotRedeemedForBen() {
        loadKoinModules(listOf(storeModule, appModule, feedModule, VerticalFeedModules.verticalModules, rewardsModule))
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        FeedState.redeemedCoupons.value = null // as a new process starts (earlier tests share the singleton)
        signIn("asha@example.test", "secret1")
        // Asha's redemption of c1 marks the first row; List.contains at the end needs a text that
        // is exactly "Redeemed".
        val (rewards, _) = firstCoupon()
        val dialog = openCoupon(rewards, 0)
        dialog.requireView().findViewById<View>(R.id.redeemButton)!!.performClick()
        waitFor { dialog.requireView().findViewById<View>(R.id.couponCode)!!.visibility == View.VISIBLE }
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(list(rewards).getChildAt(0)).contains("Redeemed"))

        // Ben signs in and opens Rewards first: it reads his redeemed coupons (none) as it opens.
        signIn("ben@example.test", "secret2")
        // redeemedCoupons still holds Asha's value here, so firstCoupon's wait returns at once.
        // Ben's own list arrives later.
        val bens = list(firstCoupon().first)
        // Lays out again on each poll, because rows rebind only on layout. It waits until Ben's
        // data replaces the "Redeemed" label.
        waitFor { layOut(bens); !texts(bens.getChildAt(0)).contains("Redeemed") }
        val row = texts(bens.getChildAt(0))
        // Whole-string matching: "Redeem" is found only as its own label and does not match
        // "Redeemed". So this checks that Ben is offered the coupon rather than shown Asha's
        // state.
        assertTrue(row.toString(), row.contains("Redeem") && !row.contains("Redeemed"))
    }

    @Test
    fun scrollingToTheEndShowsTheCouponsPastTheFirstNine() {
        loadKoinModules(listOf(storeModule, appModule, feedModule, VerticalFeedModules.verticalModules, rewardsModule))
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        signIn("asha@example.test", "secret1")
        // BackendServer.store is the live in-memory state of the running backend, so coupons put
        // here are served to the next request.
        val store = BackendServer.store!!
        val c1 = store.coupons["c1"]!!
        // Adds c3 to c10 at 10 points each, reusing c1's image, link and dates. With the seeded c1
        // and c2 that makes ten coupons.
        for (i in 3..10) store.coupons["c$i"] = Coupon("c$i", "Coupon $i", "", c1.image, 10, c1.link, "", c1.startDate, c1.endDate)
        val activity = Robolectric.buildActivity(RewardsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RewardsActivity::class.java)).setup().get()
        val rows = list(current(activity)!!)
        // The first load stops at 9 of the 10. The backend serves a page as drop((page - 1) *
        // limit).take(limit), so the app asks for nine at a time.
        waitFor { rows.adapter?.itemCount == 9 }
        layOut(rows)
        // Scrolls far past the end so that the list reaches its last row and asks for the next
        // page.
        rows.scrollBy(0, 100_000)
        waitFor { rows.adapter?.itemCount == 10 }
        // The second page must be appended after the first, in order, with no id lost or repeated.
        assertEquals((1..10).map { "c$it" }, (rows.adapter as CouponListAdapter).currentList.map { it.id })
    }
}

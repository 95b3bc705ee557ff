/*
 * Robolectric test that signs a user in against the test backend, opens the video report bottom
 * sheet in a bare FragmentActivity, touches the first reason and checks the sheet's after-report
 * state. signIn must run before the sheet opens, because it sets the validated flag and puts the
 * access token into the session id. waitFor drives the main looper between polls so that posted
 * work can run.
 */
package feed

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.UserSettings
import app.feed2.feedModule
import app.prefs2.SessionPreferences
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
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
import signin.UserAuthenticationInteractor
import unnamed.VideoReportBottomSheet

@RunWith(RobolectricTestRunner::class)
class VideoReportBottomSheetTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertEquals(null, error)
        // Nothing in the SDK yet copies the signed-in token to the session the AuthInterceptor sends
        // (SessionPreferences.sessionId); the test does it.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    private fun waitFor(condition: () -> Boolean) {
        // The polling stops after 10 seconds without failing, so a timeout shows up as the
        // assertion failure that follows.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun choosingAReasonReportsTheVideoAndShowsTheThanks() {
        loadKoinModules(feedModule)
        signIn("asha@example.test", "secret1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet's Material views need a MaterialComponents theme to inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)

        // As the video's options sheet opens it: the acting user, the video owner, the video.
        val sheet = VideoReportBottomSheet.newInstance("u1", "u2", "v2", null, null, Color.BLACK)
        sheet.show(activity.supportFragmentManager, "report")
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()
        val reasons = root.findViewById<RecyclerView>(app.R.id.feedList)!!
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1920)
        // The list shows six reasons.
        assertEquals(6, reasons.adapter!!.itemCount)

        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The list is hidden only after the report call answers, so the looper is run until that
        // happens.
        waitFor { reasons.visibility == View.GONE }

        assertEquals(View.GONE, reasons.visibility)
        // A visible header with the list gone is the thanks state.
        assertEquals(View.VISIBLE, root.findViewById<View>(app.R.id.feedHeaderLayout)!!.visibility)
        assertTrue(root.findViewById<View>(app.R.id.feedShimmerContainer)!!.visibility == View.VISIBLE)
    }
}

/*
 * Runs the SDK inside the host application, using MainApplication's Koin setup pointed at the
 * backend replacement, whose address is set as a system property before any test. The tests open
 * the SDK's entry points: the validation activity, the home feed deep link, rewards and the
 * profile settings link. They then check both the backend store and the events MainApplication
 * sends to the React Native side. Those events are read from the current React context's
 * emittedEvents, where names and payloads are lists kept at matching positions.
 */
package com.miriria.validation

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.api.UserService
import app.network.ApiResult
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import fenvedex.tv.KeyCheck
import fenvedex.tv.StartProgram
import android.app.Application
import android.net.Uri
import android.view.View
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.config.UserSettings
import app.prefs2.SessionPreferences
import backend.BackendServer
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReadableMap
import com.miriria.feed.vertical.TimelineVerticalActivity
import com.miriria.feed.vertical.VerticalFeedFragment
import java.util.concurrent.Executors
import android.content.DialogInterface
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.dialog.PromptDialog
import com.miriria.rewards.MyCouponsFragment
import com.miriria.rewards.RewardsActivity
import com.miriria.feed.vertical.VerticalCommentBottomSheet
import com.miriria.profile.ProfileActivity
import com.miriria.profile.fragment.SettingsFragment
import dialog.ConfirmationDialog
import fenvedex.tv.MainActivity
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import signin.UserAuthenticationInteractor

/**
 * The SDK's entry from the program's start: MainApplication's Koin pointed at the backend
 * replacement (stubs/backend/BackendServer), as tools/start runs it.
 */
@RunWith(RobolectricTestRunner::class)
class EntryFromStartTest {
    companion object {
        /** The same setting the start command gives MainApplication (before the application is created). */
        @BeforeClass @JvmStatic
        fun startBackend() {
            // start() returns the backend's base URL, which is stored under the property that
            // MainApplication reads.
            System.setProperty("miriria.base.url", backend.BackendServer.start())
        }
    }

    /**
     * Reads the SDK config from the "config_module" ActivityState, where the validation flag
     * lives.
     */
    private val config get() = get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig

    /**
     * Null until a React context exists, which is why callers check names with ?. before the
     * events are used.
     */
    private val emitted get() = (ApplicationProvider.getApplicationContext<Application>() as ReactApplication)
        .reactNativeHost.reactInstanceManager.currentReactContext?.emittedEvents

    /** The payloads MainApplication emitted to JS under [name]. */
    private fun sent(name: String) = emitted!!.payloads.filterIndexed { i, _ -> emitted!!.names[i] == name }.map { it as ReadableMap }

    /**
     * Unlike the other test files' waitUntil, this loop never throws on timeout. It just stops
     * after 10 seconds and leaves the assertions that follow to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) StartProgram.idle(20)
    }

    @Test
    fun sdkKeyRefusedByTheBackendIsShownAndReportedToTheHost() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserValidationActivity::class.java)
            .putExtra("apiKey", "k").putExtra("secretKey", "s")

        Robolectric.buildActivity(UserValidationActivity::class.java, intent).setup()
        // The refusal's dialog among those shown (a coroutine an earlier test left may show a loader after it).
        val refusal = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull() }
        waitFor { refusal() != null }

        val dialog = refusal()!!
        assertTrue(dialog.isShowing)
        assertEquals("Invalid SDK key", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // MainApplication, the SDK's host, hands the refusal to JS.
        assertTrue(sent("miriRiaSdkInit").any { it.getString("status") == "SDK_INIT_FAILED" && it.getString("errorMessage") == "Invalid SDK key" })
        // After the refusal the SDK stays unvalidated.
        assertFalse(config.isSDKValidated)
    }

    /** The SDK's home as its deep link opens it (WorkManager as the manifest's startup provider gives it on a device). */
    private fun openHome(link: String = "fenvedex.tv_miriria://home"): TimelineVerticalActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Installs a WorkManager backed by a single-thread executor, so code that asks WorkManager
        // for its instance gets one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // The home link must resolve to TimelineVerticalActivity through the manifest before the
        // activity is built.
        assertEquals(TimelineVerticalActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(TimelineVerticalActivity::class.java, intent).setup().get()
    }

    private fun signIn() {
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        // The session id is copied from the access token the sign-in saved, so later calls carry
        // the signed-in session.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    @Test
    fun homeFeedAnalyticsReachTheBackendAndTheHost() {
        KeyCheck.pass()
        openHome()
        val store = BackendServer.store!!
        // The analytics list is read under the store's lock because it is filled while the test
        // polls. The test waits for both the backend copy and the event sent to JS.
        waitFor { synchronized(store) { store.analytics.any { it.first == "screen_load" } } && emitted?.names?.contains("miriRiaAnalyticsEvent") == true }

        assertTrue(synchronized(store) { store.analytics.any { it.first == "screen_load" && "HomeFeed" in it.second } })
        assertTrue(sent("miriRiaAnalyticsEvent").any { it.getString("eventName") == "screen_load" && it.getMap("properties")!!.toHashMap().containsValue("HomeFeed") })
    }

    @Test
    fun aSignedInUserOpeningHomeBehindTheKeyCheckStaysSignedIn() {
        KeyCheck.pass()
        signIn()
        val feed = openHome().supportFragmentManager.fragments.filterIsInstance<VerticalFeedFragment>().single()
        // The user actions layout turning visible shows that the feed has loaded for the signed-in
        // user.
        waitFor { feed.view?.findViewById<View>(app.R.id.userActionsLayout)?.visibility == View.VISIBLE }

        assertEquals("asha@example.test", get<UserSettings>(UserSettings::class.java).getUser()?.email)
        assertTrue(get<SessionPreferences>(SessionPreferences::class.java).isTrackingEnabled)
    }

    @Test
    fun theCommentersAvatarGoesToTheHostsProfileScreen() {
        KeyCheck.pass()
        signIn()
        config.enableDefaultProfile(false) // the host shows profiles itself
        // The content and commentId parameters make the home feed open straight onto the comment
        // sheet for v1.
        val home = openHome("fenvedex.tv_miriria://home?content=v1&commentId=101")
        val sheet = { home.supportFragmentManager.fragments.filterIsInstance<VerticalCommentBottomSheet>().singleOrNull() }
        waitFor { (sheet()?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val list = sheet()!!.binding!!.recyclerView
        // The comment list is measured and laid out by hand so that the first row's view holder
        // exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(app.R.id.photoView)!!.performClick()
        waitFor { emitted?.names?.contains("miriRiaProfileClicked") == true }

        // The first comment's author is u2, and that id is all the host receives.
        assertEquals("u2", sent("miriRiaProfileClicked").single().getString("userId"))
    }

    @Test
    fun theLoginPromptOfSignedOutRewardsReachesJs() {
        KeyCheck.pass()
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RewardsActivity::class.java)).setup().get()
        // A lambda, so each call reads whichever destination the rewards nav host shows at that
        // moment.
        val current = { (rewards.supportFragmentManager.findFragmentById(app.R.id.rewardsNavHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        current()!!.requireView().findViewById<View>(app.R.id.headerText)!!.performClick()
        // The first header tap moves to the coupons screen, and the second, made while signed out,
        // opens the login prompt.
        waitFor { current() is MyCouponsFragment }
        // Signed out, its rewards link asks to log in: the prompt's button hands that to the host.
        current()!!.requireView().findViewById<View>(app.R.id.headerText)!!.performClick()
        // The as? cast yields null until the PromptDialog is showing its dialog, so the wait below
        // keeps polling.
        val prompt = { rewards.supportFragmentManager.fragments.filterIsInstance<PromptDialog>().singleOrNull()?.dialog as? android.app.AlertDialog }
        waitFor { prompt() != null }
        prompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { emitted?.names?.contains("miriRiaSdkEvent") == true }

        // Exactly one SDK event must be sent, and it must be the login request.
        assertEquals("USER_LOGIN_REQUIRED", sent("miriRiaSdkEvent").single().getString("event"))
    }

    @Test
    fun logoutReachesJsAndItsLoginLinkOpensTheHostsLogin() {
        KeyCheck.pass()
        signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fenvedex.tv_miriria://myprofile")).setPackage(context.packageName).putExtra("my_profile_to", "more")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, link).setup().get()
        val settings = (profile.supportFragmentManager.findFragmentById(app.R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // The privacy row shows: the key check left the session's language.
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(app.R.id.rowSecurity)!!.visibility)
        settings.requireView().findViewById<View>(app.R.id.labelSecurity)!!.performClick()
        StartProgram.idle(20)
        // single() also asserts that the logout opened exactly one confirmation.
        profile.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
            .requireView().findViewById<Button>(app.R.id.confirmationPositive)!!.performClick()
        waitFor { emitted?.names?.contains("miriRiaSdkEvent") == true }

        assertEquals("USER_LOGOUT", sent("miriRiaSdkEvent").single().getString("event"))
        // On a first launch the SDK opens its login link, which the host's MainActivity takes.
        val login = shadowOf(context).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://login", login.dataString)
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        // The redirect_login extra marks this as the first-launch path that leads to the host's
        // login.
        assertTrue(login.getBooleanExtra("redirect_login", false))
    }

    @Test
    fun signInBehindTheKeyCheckThenASignedInCallUsesTheSession() {
        KeyCheck.pass() // behind the key check, as the start option sets it
        // The error starts non-null, so if the callback never runs, assertNull fails instead of
        // passing silently.
        var error: Throwable? = Throwable("no answer")
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ ->
            error = e
        }
        assertNull(error)

        // An empty id asks for the signed-in user's own details, which succeeds only if the new
        // session is used.
        val details = runBlocking { get<UserService>(UserService::class.java).getUserDetails("") }

        assertTrue(details.toString(), details is ApiResult.Success)
        assertEquals("asha", (details as ApiResult.Success).data.userProfile!!.userName)
    }
}

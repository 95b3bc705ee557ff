/*
 * Drives the settings screens of ProfileActivity the way a user would. Each test signs in through
 * the authentication interactor, opens the activity from its "more" deep link and clicks rows,
 * buttons and dialog buttons. It then checks either the visible labels or the in-memory store of
 * the backend replacement. Nearly every step that starts work off the main thread is followed by
 * idle() or waitUntil(). Those calls drain the paused main looper, so the fragment, dialog or
 * toast being checked exists before it is read.
 */
package com.miriria.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.api.UserService
import app.network.ApiResult
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import app.databinding6.AbstractGridBinding
import app.databinding6.AvatarCardBinding
import app.databinding6.FormLayoutBinding
import app.databinding6.ProfileHeaderBaseBinding
import app.databinding6.SettingsBinding
import app.prefs2.SessionPreferences
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.BlockedAccountsFragment
import com.miriria.profile.fragment.ChangePasswordFragment
import com.miriria.profile.fragment.DeleteAccountsFragment
import com.miriria.profile.fragment.ForgotPasswordFragment
import com.miriria.profile.fragment.SettingsFragment
import com.miriria.profile.fragment.WebViewFragment
import com.miriria.presentation.activities.webPagesModule
import config.ActivityState
import dialog.ConfirmationDialog
import sheet.SignInBottomSheet
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import app.di.module as screensModule
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.UserAuthenticationInteractor
import resources.ViewIds as NavIds

/** The settings screens, each started through ProfileActivity's deep link ("more") against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsJobsTest {
    /**
     * Sets up the Koin graph and the backend replacement for each test, and exposes the backend's
     * baseUrl, which the web-page test compares against.
     */
    @get:Rule
    val backend = BackendKoinRule()

    /** The settings and web-page modules, which the program's start loads beside the SDK's. */
    @Before
    fun loadSettingsModule() = loadKoinModules(listOf(screensModule, webPagesModule))

    /**
     * A getter rather than a stored value, so each use reads the application that Robolectric
     * created for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The assertion at the end relies on the user already being saved when authenticateUser
     * returns, which is why the callback is ignored.
     */
    private fun signIn(email: String, password: String) {
        // The SDK is marked as validated first, so sign-in is not held back by the key check.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        // The host's context, which MainApplication hands the SDK for its links' package prefix.
        get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext = app
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { _, _, _ -> }
        assertEquals(email, get<UserSettings>(UserSettings::class.java).getUser()!!.email)
    }

    private fun openSettings(): ProfileActivity {
        // Builds the deep link from the string resource with the package prefix added, and the
        // "more" extra routes ProfileActivity to its settings destination.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.my_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("my_profile_to", "more")
        // Resolving through the package manager proves the manifest's intent filter sends this
        // link to ProfileActivity, rather than starting the class directly and skipping that
        // mapping.
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setup() takes the activity through create, start and resume, so the nav host already
        // shows its first destination when this returns.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, such as fragment transactions
     * and navigation commits.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the condition for up to 10 seconds. Between tries it drains the main looper and sleeps
     * 10 ms, which lets background coroutines post their results. On timeout it throws an
     * AssertionError that names what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen, and the !! fails
     * loudly if nothing is shown yet.
     */
    private fun ProfileActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Confirmation dialogs can be attached to the activity's manager or to the nav host's child
     * manager, so both lists are searched.
     */
    private fun ProfileActivity.dialogs() = (supportFragmentManager.fragments + current().parentFragmentManager.fragments)
        .filterIsInstance<ConfirmationDialog>()

    /**
     * single() throws on zero dialogs and also on two, so every caller implicitly asserts that no
     * duplicate dialog was opened.
     */
    private fun ProfileActivity.dialog() = dialogs().single()

    private fun ConfirmationDialog.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * The caller picks T. Asking for the wrong binding type throws a ClassCastException where the
     * result is used.
     */
    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding<T>(requireView())!!

    /** Settings, then its account row (the change-password screen opens first). */
    private fun openAccount(): Pair<ProfileActivity, ChangePasswordFragment> {
        val activity = openSettings()
        (activity.current() as SettingsFragment).binding<SettingsBinding>().rowLogout.performClick()
        // The click only queues the navigation, so without this idle the cast below would still
        // find SettingsFragment.
        idle()
        return activity to activity.current() as ChangePasswordFragment
    }

    @Test
    fun settingsScreenShowsItsTitleAndVersion() {
        signIn("asha@example.test", "secret1")
        val settings = openSettings().current() as SettingsFragment
        assertEquals("Settings", settings.getTitleText()!!.text.toString())
        // The version label is read from the settings binding as the screen rendered it.
        assertEquals("Version 5001.0.5-aha", settings.binding<SettingsBinding>().labelVersion.text.toString())
    }

    @Test
    fun aWebPageOpensFromSettings() {
        signIn("asha@example.test", "secret1")
        val activity = openSettings()
        (activity.current() as SettingsFragment).binding<SettingsBinding>().rowSecurity.performClick()
        // The click navigates to the web-page destination, which is only committed once the looper
        // is drained.
        idle()
        val page = activity.current() as WebViewFragment
        assertEquals("Privacy policy", page.getTitleText()!!.text.toString())
        val web = shadowOf(page.binding!!.webView)
        // The WebView is given its URL asynchronously, so the test polls the shadow until a URL
        // has been loaded.
        waitUntil("the page") { web.lastLoadedUrl != null }
        // The page address is the backend's base URL plus the media path, which shows the screen
        // fetched it from the configured backend.
        assertEquals("${backend.baseUrl}media/pages/privacyPolicy.html", web.lastLoadedUrl)
    }

    @Test
    fun settingsRowsAndFormButtonsShowTheirLabels() {
        signIn("asha@example.test", "secret1")
        val activity = openSettings()
        val rows = (activity.current() as SettingsFragment).binding<SettingsBinding>()
        // The labels are matched to rows by position: rowProfile shows "Help", rowPrivacy shows
        // "Linked accounts", and so on through rowLogout, which shows "Account".
        assertEquals(listOf("Help", "Linked accounts", "Privacy policy", "FAQ", "Edit profile", "Account"),
            listOf(rows.rowProfile, rows.rowPrivacy, rows.rowSecurity, rows.rowLanguage, rows.rowHelp, rows.rowLogout)
                .map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals("Logout", rows.labelSecurity.text.toString())
        rows.rowLogout.performClick()
        idle()
        assertEquals("Submit", (activity.current() as ChangePasswordFragment).binding<FormLayoutBinding>().submitText.text.toString())
        // Navigates by the action id directly, because the form exposes no row that leads to the
        // forgot-password screen.
        activity.current().findNavController().navigate(R.id.action_changePassword_to_help)
        idle()
        // ForgotPasswordFragment exposes its own getBinding(), so it is read that way rather than
        // through the binding helper.
        assertEquals("Submit", (activity.current() as ForgotPasswordFragment).getBinding()!!.action.text.toString())
    }

    @Test
    fun logoutFromSettingsClearsTheSession() {
        signIn("asha@example.test", "secret1")
        val activity = openSettings()
        (activity.current() as SettingsFragment).binding<SettingsBinding>().labelSecurity.performClick()
        idle()
        val dialog = activity.dialog()
        assertEquals("Are you sure you want to log out?", dialog.text(R.id.confirmationMessage))
        dialog.requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        // Waits first for the saved user to be cleared, then for the refresh token, because the
        // token is cleared later than the user.
        waitUntil("the session to clear") { get<UserSettings>(UserSettings::class.java).getUser()?.email.isNullOrEmpty() }
        // The drafts are cleared off the main thread, then the signed-in user's token (the last step).
        waitUntil("the token to clear") { get<SessionPreferences>(SessionPreferences::class.java).userRefreshToken.isNullOrEmpty() }
        // nextStartedActivity takes the intent out of the shadow's queue, so it can only be read
        // once.
        val next = shadowOf(app).nextStartedActivity
        // Either extra is accepted, because which one is set depends on whether this counts as a
        // first launch.
        assertTrue(next.data.toString(), next.getBooleanExtra("post_to_feed", false) || next.getBooleanExtra("redirect_login", false))
        // The package-prefixed SDK links: the home feed, or the login on a first launch.
        assertEquals(if (next.getBooleanExtra("post_to_feed", false)) "fenvedex.tv_miriria://home" else "fenvedex.tv_miriria://login", next.data.toString())
        // Signed out, the SDK sends its stored token as a guest token: the backend answers as for a guest (no profile of its own).
        val details = runBlocking { get<UserService>(UserService::class.java).getUserDetails("") }
        // Fetching the profile with an empty id after logout must not succeed.
        assertFalse(details.toString(), details is ApiResult.Success)
    }

    @Test
    fun changePasswordRefusesAWrongCurrentPasswordThenChangesIt() {
        signIn("asha@example.test", "secret1")
        val (activity, screen) = openAccount()
        val form = screen.binding<FormLayoutBinding>()
        // The current password goes in secondInput, whose wrong value leads to "Incorrect
        // password". thirdInput and firstInput take the new password and its repeat.
        form.secondInput.setText("wrong-one")
        form.thirdInput.setText("newsecret9")
        form.firstInput.setText("newsecret9")
        form.submitText.performClick()
        // The refusal comes from the backend and shows only as a toast, so the test polls for the
        // latest toast text.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Incorrect password" }

        // Only the current-password field changes, and the two new-password fields keep
        // "newsecret9" from the first attempt.
        form.secondInput.setText("secret1")
        form.submitText.performClick()
        waitUntil("the change") { activity.dialogs().isNotEmpty() }
        // DATA_FOUND: the dialog offers to sign in again with the new password.
        assertEquals("Log in again", activity.dialog().text(R.id.confirmationPositive))
        // Reading the store directly proves the backend saved the new password, not just that the
        // screen reported success.
        assertEquals("newsecret9", BackendServer.store!!.userByEmail("asha@example.test")!!.password)
        activity.dialog().requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        // peek leaves the intent in the queue, so nextStartedActivity can still take it below.
        waitUntil("the login link") { shadowOf(app).peekNextStartedActivity() != null }
        // The login opens once the signed-out flag and the cleared user are saved.
        assertFalse(get<SessionPreferences>(SessionPreferences::class.java).isTrackingEnabled)
        assertTrue(get<UserSettings>(UserSettings::class.java).getUser()?.email.isNullOrEmpty())
        val login = shadowOf(app).nextStartedActivity
        assertEquals("fenvedex.tv_miriria://login", login.data.toString())
        // The login screen is the host's: MainActivity takes the link.
        assertEquals(fenvedex.tv.MainActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
    }

    @Test
    fun forgotPasswordFromTheChangePasswordScreen() {
        signIn("asha@example.test", "secret1")
        val (activity, screen) = openAccount()
        // The change-password hint's "Reset it here" link.
        val hint = screen.binding<FormLayoutBinding>().fifthLabel.text as Spanned
        // The hint is Spanned with exactly one ClickableSpan, and the span's onClick is called
        // directly rather than tapping a position in the text.
        hint.getSpans(0, hint.length, ClickableSpan::class.java).single().onClick(screen.requireView())
        idle()
        val forgot = activity.current() as ForgotPasswordFragment
        forgot.getBinding()!!.input.setText("ben@example.test")
        forgot.getBinding()!!.action.performClick()
        waitUntil("the reset") { activity.dialogs().isNotEmpty() }
        assertEquals("Forgot password", activity.dialog().text(R.id.confirmationTitle))
        assertTrue(BackendServer.store!!.notifications.any { it.event == "password_reset" && it.userId == "u2" })
    }

    @Test
    fun blockedAccountsListsAndUnblocks() {
        signIn("asha@example.test", "secret1")
        // The block pair is added before the screen opens, so its first load lists exactly one
        // account.
        BackendServer.store!!.blocks += "u1" to "u3"
        val (activity, screen) = openAccount()
        screen.findNavController().navigate(R.id.blockedAccountsFragment)
        idle()
        val blocked = activity.current() as BlockedAccountsFragment
        val grid = blocked.binding<AbstractGridBinding>()
        val list = grid.list
        waitUntil("the blocked list") { (list.adapter?.itemCount ?: 0) == 1 }
        // The list has no window to size it, so it is measured and laid out by hand. Without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Tapping the title on the first card opens the unblock confirmation.
        DataBindingUtil.getBinding<AvatarCardBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.titleText.performClick()
        idle()
        assertEquals(listOf("Unblock chen?", "Unblock"), listOf(R.id.confirmationTitle, R.id.confirmationPositive).map { activity.dialog().text(it) })
        activity.dialog().requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        // The dialog's positive button removes the pair from the store, and the list then switches
        // to its empty view with the content hidden.
        waitUntil("the unblock") { BackendServer.store!!.blocks.isEmpty() }
        waitUntil("the empty list") { grid.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, grid.contentLayout.visibility)
    }

    @Test
    fun deleteAccountAfterTheConfirmSheet() {
        signIn("asha@example.test", "secret1")
        val (activity, screen) = openAccount()
        screen.findNavController().navigate(R.id.deleteAccountsFragment)
        idle()
        val delete = activity.current() as DeleteAccountsFragment
        // The delete button opens a bottom sheet on the activity's own fragment manager, not a
        // ConfirmationDialog.
        delete.binding<ProfileHeaderBaseBinding>().deleteButton.performClick()
        idle()
        // A verified user confirms without a password.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SignInBottomSheet>().single()
        sheet.requireView().findViewById<Button>(R.id.signInSheetPositive)!!.performClick()
        // Waits until the backend has removed the user before waiting for the toast, which is
        // checked after it.
        waitUntil("the account to go") { BackendServer.store!!.userByEmail("asha@example.test") == null }
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Your account was deleted" }
        assertEquals(null, get<UserSettings>(UserSettings::class.java).getUser()?.email)
        // The default value here is true, so this passes only when redirect_login is present and
        // false.
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra("redirect_login", true).not())
    }

    @Test
    fun changePasswordChecksTheFieldsInOrderBeforeAnyRequest() {
        signIn("asha@example.test", "secret1")
        val (_, screen) = openAccount()
        val form = screen.binding<FormLayoutBinding>()
        // Validation runs on the click itself, so the labels can be read without draining the
        // looper.
        form.submitText.performClick()
        assertEquals("This field is required", form.thirdLabel.text.toString())
        assertEquals(View.VISIBLE, form.thirdLabel.visibility)

        form.secondInput.setText("secret1")
        form.thirdInput.setText("short")
        form.submitText.performClick()
        // Once the required-field error is resolved, its label is hidden again and the length
        // error appears in sixthLabel.
        assertEquals(View.GONE, form.thirdLabel.visibility)
        assertEquals("Password must be at least 8 characters.", form.sixthLabel.text.toString())

        form.thirdInput.setText("newsecret9")
        form.firstInput.setText("newsecret8")
        form.submitText.performClick()
        assertEquals(View.GONE, form.sixthLabel.visibility)
        assertEquals("The passwords do not match", form.firstLabel.text.toString())
        // Draining the looper before reading the store shows that the mismatch stopped any
        // request, since the old password is still saved.
        idle()
        assertEquals("secret1", BackendServer.store!!.userByEmail("asha@example.test")!!.password)
    }

    @Test
    fun forgotPasswordRefusesAnEmptyAddressAndReportsAnUnknownOne() {
        signIn("asha@example.test", "secret1")
        val (activity, screen) = openAccount()
        screen.findNavController().navigate(R.id.action_changePassword_to_help)
        idle()
        val forgot = activity.current() as ForgotPasswordFragment
        // An empty address is refused with a toast and no dialog, which shows no request was made.
        forgot.getBinding()!!.action.performClick()
        assertEquals("Please enter your e-mail", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.dialogs().isEmpty())

        forgot.getBinding()!!.input.setText("nobody@example.test")
        forgot.getBinding()!!.action.performClick()
        // An unknown address still produces a dialog, but no reset notification is stored.
        waitUntil("the refusal") { activity.dialogs().isNotEmpty() }
        assertTrue(BackendServer.store!!.notifications.none { it.event == "password_reset" })
    }

    @Test
    fun settingsRowsFollowTheSessionAndTheFacebookFlag() {
        signIn("asha@example.test", "secret1")
        val session = get<UserSettings>(UserSettings::class.java)
        // A token, no language, country "IN" and Facebook turned off are set before the screen
        // opens, because the screen reads them when it is created.
        session.accessToken = "token"
        session.language = null
        session.countryCode = "IN"
        get<ActivityState>(ActivityState::class.java, named("config_module")).config.enableFacebookLoginAndShare(false)
        val rows = (openSettings().current() as SettingsFragment).binding<SettingsBinding>()
        // With these settings the language and profile rows show, while the privacy row, the
        // bottom divider and rowSecurity are hidden.
        assertEquals(View.VISIBLE, rows.rowLanguage.visibility)
        assertEquals(View.GONE, rows.rowSecurity.visibility)
        assertEquals(View.GONE, rows.dividerBottom.visibility)
        assertEquals(View.VISIBLE, rows.rowProfile.visibility)
        assertEquals(View.GONE, rows.rowPrivacy.visibility)
    }

    @Test
    fun logoutWithoutANetworkKeepsTheSession() {
        signIn("asha@example.test", "secret1")
        val activity = openSettings()
        val connectivity = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // With no active network on the shadow connectivity manager, the logout is stopped before
        // any request.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        (activity.current() as SettingsFragment).binding<SettingsBinding>().labelSecurity.performClick()
        idle()
        activity.dialog().requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        idle()
        // The session stays and the confirmation is dismissed, with only a "No internet" toast
        // shown.
        assertEquals("No internet", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.dialogs().isEmpty())
        assertEquals("asha@example.test", get<UserSettings>(UserSettings::class.java).getUser()!!.email)
    }
}

/*
 * Tests the linked accounts screen, reached from settings. Each test signs in, enables the host
 * config's social login-and-share switch, opens ProfileActivity on the settings destination, taps
 * through to LinkedAccountsFragment, and works through that screen's data binding. Unlinking goes
 * through a ConfirmationDialog found among the activity's fragments. The results are checked on
 * UserSettings flags and on view visibility.
 */
package com.miriria.profile

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import app.databinding6.CheckableItemBinding
import app.databinding6.SettingsBinding
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.LinkedAccountsFragment
import com.miriria.profile.fragment.SettingsFragment
import config.ActivityState
import dialog.ConfirmationDialog
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.UserAuthenticationInteractor
import app.di.module as screensModule
import resources.ViewIds as NavIds

/** Linked accounts, opened from settings (ProfileActivity's deep link, my_profile_to=more) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileLinkedAccountsJobsTest {
    /**
     * Provides the backend server and the base Koin modules that loadKoinModules extends before
     * each test.
     */
    @get:Rule
    val backend = BackendKoinRule()

    /** The settings module, which the program's start loads beside the SDK's. */
    @Before
    fun loadSettingsModule() = loadKoinModules(screensModule)

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each access resolves UserSettings from the current test's Koin graph.
     */
    private val session get() = get<UserSettings>(UserSettings::class.java)

    /**
     * Validation is marked on the shared ActivityState before authenticating, and the stored email
     * is asserted before the login flag is set by hand.
     */
    private fun signIn() {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        assertEquals("asha@example.test", session.getUser()!!.email)
        // The login flag the SDK's validation stores after its sign-in (ValidationViewModel.saveLogin).
        session.isLoggedIn = true
    }

    /**
     * Runs every task queued on the paused main looper, which commits fragment transactions and
     * navigation.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ProfileActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The binding type comes from the call site, and the non-null assertion throws if the root
     * view carries no binding.
     */
    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding<T>(requireView())!!

    /** Settings (with the host's Facebook login-and-share on), then its social accounts row. */
    private fun openLinkedAccounts(): Pair<ProfileActivity, CheckableItemBinding> {
        // The switch is turned on before the activity starts, and the visibility check below
        // expects the social accounts row to show as a result.
        get<ActivityState>(ActivityState::class.java, named("config_module")).config.enableFacebookLoginAndShare(true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.my_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("my_profile_to", "more")
        // Started directly without a resolveActivity check; my_profile_to=more opens
        // SettingsFragment.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val rows = (activity.current() as SettingsFragment).binding<SettingsBinding>()
        assertEquals(View.VISIBLE, rows.rowPrivacy.visibility)
        // The row named rowPrivacy is the one that opens LinkedAccountsFragment, and idling lets
        // that navigation commit.
        rows.rowPrivacy.performClick()
        idle()
        // The binding is read only after navigation and returned with the activity, since the
        // tests need both.
        return activity to (activity.current() as LinkedAccountsFragment).binding()
    }

    private fun ProfileActivity.confirm() {
        // single() requires exactly one ConfirmationDialog among the activity's fragments, and the
        // positive button confirms it.
        val dialog = supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        dialog.requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        idle()
    }

    @Test
    fun linkedAccountsUnlinksAndRelinksInstagram() {
        signIn()
        val (activity, rows) = openLinkedAccounts()
        // A signed-in user's Instagram shows as linked, and the flag is stored.
        assertTrue(rows.radio.isChecked)
        assertEquals(View.VISIBLE, rows.footerText.visibility)
        // isFirstLaunch is the stored flag for this row, true while the account shows as linked.
        assertTrue(session.isFirstLaunch)

        // A tap: the CheckBox toggles, then its listener runs.
        rows.radio.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        // The message shown is the unlink text for this row.
        assertEquals(app.getString(R.string.unlinkInstagramMessage), dialog.messageText)
        activity.confirm()
        // Confirming clears the flag and hides both the radio and its footer.
        assertFalse(session.isFirstLaunch)
        assertEquals(View.GONE, rows.radio.visibility)
        assertEquals(View.GONE, rows.footerText.visibility)

        // Linking again needs the Instagram app.
        rows.radioLayout.performClick()
        // With no matching package installed, the tap only toasts and the flag stays false.
        assertEquals(app.getString(R.string.instagramNotInstalled), ShadowToast.getTextOfLatestToast())
        assertFalse(session.isFirstLaunch)
        // Installing a package by that name on the shadow package manager lets the next tap
        // relink, which sets the flag again and checks the radio.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        rows.radioLayout.performClick()
        assertTrue(session.isFirstLaunch)
        assertTrue(rows.radio.isChecked)
    }

    @Test
    fun unlinkingFacebookStoresTheFlag() {
        signIn()
        val (activity, rows) = openLinkedAccounts()
        // A tap on an unchecked box (the CheckBox toggles, then its listener runs) opens nothing.
        rows.checkBox.isChecked = false
        rows.checkBox.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ConfirmationDialog })
        // Set true so that the click unchecks it, which is the state that asks for confirmation.
        rows.checkBox.isChecked = true
        rows.checkBox.performClick()
        idle()
        activity.confirm()
        // Confirming clears isLoggedIn, the flag that stores this row's state, and hides the box
        // and its subtitle.
        assertFalse(session.isLoggedIn)
        assertEquals(View.GONE, rows.checkBox.visibility)
        assertEquals(View.GONE, rows.subtitleText.visibility)
    }
}

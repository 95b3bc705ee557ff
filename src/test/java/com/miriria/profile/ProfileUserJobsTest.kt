/*
 * Opens another user's profile through ProfileActivity's user-profile deep link, after signing in
 * as the first seeded user. It then follows the profile screen's follow, report and own-profile
 * behaviour against the backend store. Each test waits for the fragment's userDetails to load
 * before touching its buttons, because their state depends on those details.
 */
package com.miriria.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.binding.ShimmerListBinding
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import app.ui.confirm.ReportDialog
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.ProfileViewFragment
import config.ActivityState
import directmessage.di.directMessageModule
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import resources.ViewIds as NavIds

/** Another user's profile, opened through ProfileActivity's user-profile deep link against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileUserJobsTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Unlike the settings tests, this sign-in sets no app context on the config and always uses
     * the same account.
     */
    private fun signIn() {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        assertEquals("asha@example.test", get<UserSettings>(UserSettings::class.java).getUser()!!.email)
    }

    /**
     * The same polling loop as in the settings tests: it drains the looper, sleeps 10 ms and gives
     * up with an AssertionError after 10 seconds.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * The USER_ID extra picks which profile loads, and resolving the intent first proves the
     * manifest routes this link to ProfileActivity.
     */
    private fun openUser(userId: String): ProfileViewFragment {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.user_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("USER_ID", userId)
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment
        // The cast fails if the link landed on any destination other than the profile view.
        return host.childFragmentManager.primaryNavigationFragment as ProfileViewFragment
    }

    private fun Fragment.button(id: Int) = requireView().findViewById<Button>(id)!!

    @Test
    fun anotherUsersProfileUnfollows() {
        signIn()
        val profile = openUser("u2")
        waitUntil("details") { profile.userDetails != null }
        // A follow value of 1 means the signed-in user already follows u2, so the button offers to
        // unfollow.
        assertEquals(1, profile.userDetails!!.follow)
        assertEquals(app.getString(R.string.profile_unfollow), profile.button(R.id.profileFollowButton).text.toString())
        profile.button(R.id.profileFollowButton).performClick()
        // The unfollow is confirmed by the store losing the pair ("u1", "u2") and by the button
        // label flipping back.
        waitUntil("the unfollow") { profile.userDetails?.follow == 0 }
        assertFalse(("u1" to "u2") in BackendServer.store!!.follows)
        assertEquals(app.getString(R.string.profile_follow), profile.button(R.id.profileFollowButton).text.toString())
    }

    @Test
    fun anotherUsersProfileReportsThem() {
        // The report dialog's view model comes from the direct-message module, which the program's start loads.
        loadKoinModules(directMessageModule)
        signIn()
        val profile = openUser("u3")
        waitUntil("details") { profile.userDetails != null }
        profile.button(R.id.profileReportButton).performClick()
        // The report dialog is added to the profile fragment's child manager after the click, so
        // the test polls for it there.
        waitUntil("the report dialog") { profile.childFragmentManager.fragments.any { it is ReportDialog } }
        val report = profile.childFragmentManager.fragments.filterIsInstance<ReportDialog>().single()
        // The dialog's binding is a declared field read through reflection, and the test depends
        // on that field keeping the name "binding".
        val binding = report.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(report) as ShimmerListBinding
        val reasons: RecyclerView = binding.recyclerView
        // Exact 1080 by 1920 specs give the reasons list room to lay out children, so
        // getChildAt(0) returns the first reason.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        reasons.layout(0, 0, 1080, 1920)
        reasons.getChildAt(0)!!.performClick()
        // The first reason is selected before the action text submits the report.
        binding.actionText.performClick()
        waitUntil("the report") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.report_user_done) }
        // Exactly one report must be stored, aimed at u3 and made by the signed-in u1.
        val stored = BackendServer.store!!.reports.single()
        assertEquals("u3", stored.targetUserId)
        assertEquals("u1", stored.by)
    }

    @Test
    fun myOwnProfileHasNoFollowBlockOrReport() {
        signIn()
        val profile = openUser("u1")
        waitUntil("details") { profile.userDetails != null }
        // On your own profile the follow, block and report buttons are all hidden.
        assertEquals(View.GONE, profile.button(R.id.profileFollowButton).visibility)
        assertEquals(View.GONE, profile.button(R.id.profileBlockButton).visibility)
        assertEquals(View.GONE, profile.button(R.id.profileReportButton).visibility)
    }
}

/*
 * Tests deleting a profile post through a long press. pressFirstVideo signs in, opens the profile
 * screen, waits for two videos, long-presses the first, and returns the fragment together with the
 * single ConfirmationDialog among its child fragments. One test confirms with the network up and
 * checks both the backend store and the fragment's list. The other clears connectivity on the
 * shadow ConnectivityManager after the dialog is shown and before confirming, then expects a toast
 * and an unchanged list.
 */
package com.miriria.profile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.ProfileViewFragment
import config.ActivityState
import dialog.ConfirmationDialog
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.UserAuthenticationInteractor
import resources.ViewIds as NavIds

/** Deleting a post from my profile: a long press on the video, then the confirmation (ProfileVideoDeleteListener). */
@RunWith(RobolectricTestRunner::class)
class ProfilePostDeleteTest {
    /**
     * The rule installs the backend, and BackendServer.store is read directly to see whether a
     * delete reached it.
     */
    @get:Rule
    val backend = BackendKoinRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Loops until the condition is true. Each pass idles the main looper, fails once ten seconds
     * from entry have passed, and sleeps 10 ms so background work can finish.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Signs in, opens my profile and long-presses its first video. */
    private fun pressFirstVideo(): Pair<ProfileViewFragment, ConfirmationDialog> {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        // The stored user id confirms the sign-in before the screen opens.
        assertEquals("u1", get<UserSettings>(UserSettings::class.java).getUser()!!.userId)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.my_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("my_profile_to", "profile")
        // setup() brings the activity to resumed, so the navigation host's profile fragment exists
        // when it is looked up.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val profile = (activity.supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProfileViewFragment
        // The long press needs a populated list, so the wait comes first.
        waitUntil("videos") { profile.videos.size == 2 }
        // The long-click on the first row is what shows the confirmation, and idling commits the
        // dialog's fragment transaction.
        profile.requireView().findViewById<LinearLayout>(R.id.profileVideoList)!!.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog sits in the profile fragment's child manager, and single() asserts that there
        // is exactly one.
        return profile to profile.childFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
    }

    @Test
    fun aLongPressedPostIsDeletedOnConfirm() {
        val (profile, dialog) = pressFirstVideo()
        // Read before confirming, because index 0 holds another video once the list shrinks.
        val gone = profile.videos[0].videoId
        dialog.requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        waitUntil("the delete") { profile.videos.size == 1 }
        // This checks the server side: the video's id no longer maps to an entry in the backend
        // store.
        assertNull(BackendServer.store!!.videos[gone])
        assertTrue(profile.videos.none { it.videoId == gone })
    }

    @Test
    fun withoutANetworkThePostStays() {
        val (profile, dialog) = pressFirstVideo()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network flag and the active network info are cleared, so the device
        // reads as offline whichever one is checked.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        dialog.requireView().findViewById<Button>(R.id.confirmationPositive)!!.performClick()
        // Only one idle pass runs, and the toast is expected without waiting on the backend.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.noInternetError), ShadowToast.getTextOfLatestToast())
        // The list still holds both videos.
        assertEquals(2, profile.videos.size)
    }
}

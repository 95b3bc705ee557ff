/*
 * Follows a tap from the direct-message inbox to a profile screen. The test signs in against the
 * backend from BackendKoinRule and starts ProfileDMActivity. It waits for the inbox list to fill,
 * lays the RecyclerView out so its first row exists, and clicks that row's avatar. The started
 * intent must resolve to ProfileActivity through the manifest, and the profile it shows must
 * belong to the USER_ID the intent carries.
 */
package com.miriria.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.ListScreenBinding
import app.binding.UserRowBinding
import app.config.UserSettings
import app.directmessage.search.MessageSearchFragment
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.activity.ProfileDMActivity
import com.miriria.profile.fragment.ProfileViewFragment
import config.ActivityState
import directmessage.di.directMessageModule
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.UserAuthenticationInteractor
import resources.ViewIds as NavIds

/** From the direct messages (ProfileDMActivity) to a profile: a conversation's avatar opens that member's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileDMJobsTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Idles the main looper and sleeps 10 ms between checks; after ten seconds it throws with the
     * given label.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun aConversationsAvatarOpensThatUsersProfile() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        get<ActivityState>(ActivityState::class.java, named("config_module")).run {
            sdkConfig.isSDKValidated = true
            // As MainApplication's start does (the deep links are prefixed with its package).
            getConfig().appContext = ApplicationProvider.getApplicationContext()
        }
        // The sign-in callback ignores its arguments. What matters is the access token it leaves
        // in UserSettings, which becomes the session id.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        val dm = Robolectric.buildActivity(ProfileDMActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ProfileDMActivity::class.java).putExtra("isLoggedByMe", true)).setup().get()
        val inbox = dm.supportFragmentManager.fragments.single() as MessageSearchFragment
        // binding is private, so reflection reads it to reach the list.
        val list = (inbox.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(inbox) as ListScreenBinding).list
        waitUntil("the conversations") { (list.adapter?.itemCount ?: 0) > 0 }
        // The list has no size until it is measured and laid out. Without this step it creates no
        // child views, and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildViewHolder(list.getChildAt(0)!!)
        // The row's binding is read the same way to reach its avatar view.
        val avatar = (row.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(row) as UserRowBinding).avatarImage
        avatar.performClick()

        // The profile deep link, resolved by the manifest as the app's own start would.
        val started = shadowOf(dm).nextStartedActivity!!
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Resolving through the package manager checks the manifest's intent filter, not just the
        // intent's contents.
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        val member = started.getStringExtra("USER_ID")!!
        // The profile is launched with the started intent itself, so its USER_ID extra reaches
        // ProfileActivity unchanged.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, started).setup().get()
        val profile = (activity.supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProfileViewFragment
        // The details load asynchronously. Both the loaded details and the fragment's userId must
        // match the member whose avatar was tapped.
        waitUntil("their details") { profile.userDetails != null }
        assertEquals(member, profile.userDetails!!.userId)
        assertEquals(member, profile.userId)
    }
}

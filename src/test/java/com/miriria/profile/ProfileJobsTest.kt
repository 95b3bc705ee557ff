/*
 * Drives the profile screens end to end under Robolectric. Each test signs in through the
 * authentication interactor, opens ProfileActivity from a deep link that the package manager must
 * resolve, and then reads the fragment the navigation host is showing. The helpers share the
 * application context and the Koin graph that the backend rule installs, and every test calls
 * signIn before open. Loads arrive asynchronously, so waitUntil repeatedly drains the main looper
 * until a condition on fragment state holds or ten seconds pass. Only then are views and fields
 * asserted.
 */
package com.miriria.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.AbstractCardBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import app.di8.FollowerFragment
import app.di8.FollowingFragment
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.FollowersFollowingFragment
import com.miriria.profile.fragment.ProfileViewFragment
import com.miriria.profile.fragment.PrivateProfileFragment
import app.di8.ProfileInteractionDetailsFragment
import com.miriria.profile.viewstate.FollowersFollowingDetail
import config.ActivityState
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import signin.UserAuthenticationInteractor
import resources.ViewIds as NavIds

/** The profile jobs, each started through ProfileActivity's deep link against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The rule supplies the backend server and its Koin modules, and its baseUrl is also used for
     * direct HTTP calls in the private-profile test.
     */
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * A getter, so each access fetches the application context from ApplicationProvider instead of
     * capturing it when the test class is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Marks the SDK as validated on the shared ActivityState before authenticating with an empty
     * callback.
     */
    private fun signIn(email: String, password: String) {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { _, _, _ -> }
        // The stored user is checked right after authenticateUser returns, so the sign-in must
        // have stored it by then; a sign-in that completes later fails here.
        assertEquals(email, get<UserSettings>(UserSettings::class.java).getUser()!!.email)
    }

    /** Resolves the deep link through the manifest, then starts the activity it names. */
    private fun open(deepLink: Int, vararg extras: Pair<String, Any?>): ProfileActivity {
        // prefixWithPackage turns the deep link resource into a full URI, and setPackage restricts
        // resolution to this app, so the check below can only match this app's own manifest
        // entries.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(deepLink).prefixWithPackage(app))).setPackage(app.packageName)
        // Only String and FollowersFollowingDetail values become extras; the when has no other
        // branch, so any other type, including null, is skipped.
        extras.forEach { (k, v) -> when (v) {
            is String -> intent.putExtra(k, v)
            is FollowersFollowingDetail -> intent.putExtra(k, v)
        } }
        // With flags 0 this confirms that the manifest's intent filter routes the URI to
        // ProfileActivity. buildActivity starts the class directly, so without this check a broken
        // filter would go unnoticed.
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(ProfileActivity::class.java.name, resolved!!.activityInfo.name)
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the navigation host has placed its start fragment by the time it returns.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Polls with a deadline ten seconds from entry. Each round tests the condition, idles the
     * paused main looper to run posted callbacks, checks the deadline, and then sleeps 10 ms so
     * background work can deliver. A condition that turns true on the third check returns after
     * about 20 ms of sleep; one that never does throws AssertionError naming what was awaited.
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
     * The visible screen is the NavHostFragment's primary navigation fragment, and the non-null
     * assertion throws if nothing has been navigated to.
     */
    private fun ProfileActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws if the fragment has no view or the id finds no view.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun myProfileShowsDetailsAndVideosAndDeletesAPost() {
        signIn("asha@example.test", "secret1")
        // The my_profile_to extra chooses the destination; the cast below expects the profile
        // screen.
        val activity = open(R.string.my_profile_deeplink, "my_profile_to" to "profile")
        val profile = activity.current() as ProfileViewFragment
        // The wait requires both fields, so the view assertions below run only once details and
        // both videos are present.
        waitUntil("details and videos") { profile.userDetails != null && profile.videos.size == 2 }
        assertEquals("Asha Rao", profile.text(R.id.profileFullName))
        assertEquals("2 followers", profile.text(R.id.profileFollowers))
        val list = profile.requireView().findViewById<LinearLayout>(R.id.profileVideoList)!!
        // Each video is one child of the LinearLayout, so its childCount follows the size of
        // videos.
        assertEquals(2, list.childCount)

        // The id is captured first because index 0 holds a different video once this one is
        // removed.
        val gone = profile.videos[0].videoId
        // deleteVideo takes both the id and the list position, and the wait covers the server
        // round trip, after which the field and the layout each hold one entry.
        profile.deleteVideo(gone, 0)
        waitUntil("the delete") { profile.videos.size == 1 }
        assertFalse(profile.videos.any { it.videoId == gone })
        assertEquals(1, list.childCount)
    }

    @Test
    fun backFromTheFollowersListReturnsToTheProfile() {
        signIn("asha@example.test", "secret1")
        val activity = open(R.string.my_profile_deeplink, "my_profile_to" to "profile")
        val profile = activity.current() as ProfileViewFragment
        waitUntil("details") { profile.userDetails != null }
        // Tapping the followers count navigates to FollowersFollowingFragment, and idling lets the
        // navigation commit before current() is read.
        profile.requireView().findViewById<TextView>(R.id.profileFollowers)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.current() is FollowersFollowingFragment)
        // Back goes through the dispatcher, so the navigation back stack pops to the profile
        // instead of finishing the activity, which isFinishing confirms.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.current() is ProfileViewFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anotherUsersProfileFollowThenBlock() {
        signIn("asha@example.test", "secret1")
        // USER_ID selects another user's profile, and that user starts with follow equal to 0.
        val activity = open(R.string.user_profile_deeplink, "USER_ID" to "u3")
        val profile = activity.current() as ProfileViewFragment
        waitUntil("details") { profile.userDetails != null }
        assertEquals(0, profile.userDetails!!.follow)
        val follow = profile.requireView().findViewById<Button>(R.id.profileFollowButton)!!
        follow.performClick()
        // The follow field moves from 0 to 1 only after the request completes, and the button
        // label switches to Unfollow with it.
        waitUntil("the follow") { profile.userDetails?.follow == 1 }
        assertEquals("Unfollow", follow.text.toString())

        profile.requireView().findViewById<Button>(R.id.profileBlockButton)!!.performClick()
        // isBlocked turning true marks the block request as done.
        waitUntil("the block") { profile.isBlocked }
        // A blocked user's profile is no longer served.
        val again = open(R.string.user_profile_deeplink, "USER_ID" to "u3").current() as ProfileViewFragment
        // A new activity is opened for the same user, and a non-empty message is how the refused
        // load shows; userDetails stays null.
        waitUntil("the refusal") { again.text(R.id.profileMessage).isNotEmpty() }
        assertNull(again.userDetails)
    }

    @Test
    fun followersListFollowsBackFromTheList() {
        signIn("asha@example.test", "secret1")
        val info = FollowersFollowingDetail("u1", 0, "asha", 2, 1)
        // The detail object travels as the followers_following_info extra alongside the
        // followers_following destination.
        val activity = open(R.string.my_profile_deeplink, "my_profile_to" to "followers_following", "followers_following_info" to info)
        val host = activity.current() as FollowersFollowingFragment
        // single() asserts that the host holds exactly one child fragment, and on opening that is
        // the followers tab.
        val followers = host.childFragmentManager.fragments.single() as FollowerFragment
        waitUntil("followers") { followers.users.size == 2 }
        // The position is found by user id, so the test does not depend on the order the server
        // returns.
        val chen = followers.users.indexOfFirst { it.userId == "u3" }
        assertEquals(0, followers.users[chen].follow)
        // userFollow takes the position and the user. Here it moves follow from 0 to 1; on the
        // following tab below it brings follow to 0.
        followers.userFollow(chen, followers.users[chen])
        waitUntil("the follow back") { followers.users[chen].follow == 1 }

        // Switching tabs replaces the child fragment, so single() then finds FollowingFragment,
        // whose list includes the user just followed.
        host.requireView().findViewById<Button>(R.id.followingTab)!!.performClick()
        val following = host.childFragmentManager.fragments.single() as FollowingFragment
        waitUntil("following") { following.users.size == 2 }
        assertTrue(following.users.any { it.userId == "u3" })
        val ben = following.users.indexOfFirst { it.userId == "u2" }
        following.userFollow(ben, following.users[ben])
        waitUntil("the unfollow") { following.users[ben].follow == 0 }
        // After the unfollow, the user stays in the loaded list with follow 0 and is not removed.
        assertNotNull(following.users.find { it.userId == "u2" })
    }

    @Test
    fun privateProfileShowsTheActivityCountsAndOpensTheirVideos() {
        signIn("asha@example.test", "secret1")
        // Asha likes Chen's "Corner busk", and likes and takes back his "Summer groove" (the backend takes a user id as its token).
        fun like(videoId: String, on: Boolean) = OkHttpClient().newCall(Request.Builder().url("${backend.baseUrl}v1/creator/like")
            .header("Authorization", "Bearer u1").post("{\"videoId\":\"$videoId\",\"status\":$on}".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // These calls go straight to the server, bypassing the app, so the counts the screen loads
        // later include them. The second call on v5 takes its like back, leaving v3 as the only
        // net new like.
        like("v3", true); like("v5", true); like("v5", false)
        // No extra is passed, so the deep link's default destination has to be the profile screen
        // for the cast below to hold.
        val activity = open(R.string.my_profile_deeplink)
        val profile = activity.current() as ProfileViewFragment
        waitUntil("details") { profile.userDetails != null }
        // The idle pass commits the navigation to PrivateProfileFragment before current() is read.
        profile.requireView().findViewById<Button>(R.id.profileActivityButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val private = activity.current() as PrivateProfileFragment
        // userData being set marks the arrival of the activity counts.
        waitUntil("the activity counts") { private.userData != null }
        assertEquals("Asha Rao", private.text(R.id.privateProfileName))
        // Her own acts, each counted as its grid lists them: her likes that stand (Ben's noodles, seeded, and Chen's busk)
        // and her seeded reply.
        assertEquals("2 likes", private.text(R.id.privateProfileLikes))
        // The label is the count with a fixed suffix, so one comment reads "1 comments".
        assertEquals("1 comments", private.text(R.id.privateProfileComments))
        assertEquals("0 shares", private.text(R.id.privateProfileShares))

        // Tapping the likes count opens the liked-videos details on the navigation stack.
        private.requireView().findViewById<Button>(R.id.privateProfileLikes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val liked = activity.current() as ProfileInteractionDetailsFragment
        // The liked videos' grid (TimelineVideoAdapter): a card for each, latest first, with the like tab's count.
        val grid = liked.requireView() as RecyclerView
        waitUntil("the liked videos") { liked.adapter.itemCount == 2 }
        // Robolectric runs no layout pass on its own, so the grid is measured and laid out by
        // hand; only then does the RecyclerView create child cards that getChildAt can return.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // The card was inflated through data binding, so getBinding recovers it from the view; its
        // subtitle carries the count.
        assertEquals("1", DataBindingUtil.getBinding<AbstractCardBinding>(grid.getChildAt(0))!!.subtitle.text.toString())
    }
}

/*
 * Exercises VerticalCommentBottomSheet on video v1 as a comment link reaches it. open initializes
 * Fresco without native code, loads the store, feed, screens and app modules, builds WorkManager
 * and signs in. It then starts TimelineVerticalActivity with the link and waits for the sheet and
 * its first comments. Tests drive the sheet through its public callbacks and the dialogs these
 * raise, then check the list adapter and the server, read back through HomeFeedRepository under
 * runBlocking. Every test calls open first, because open fills the activity and sheet fields the
 * helpers use.
 */
package feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.modules.appModule
import com.miriria.feed.vertical.TimelineVerticalActivity
import java.util.concurrent.Executors
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.UserSettings
import app.feed2.feedModule
import app.prefs2.SessionPreferences
import app.di.module as screensModule
import app.remote.api.HomeFeedRepository
import app.resources.ids.CommentStrings
import app.result.Result2
import app.store.modules.storeModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.Comments
import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.feed.vertical.CommentActionsDialog
import com.miriria.feed.vertical.VerticalCommentBottomSheet
import com.miriria.feed.vertical.VideoOptionsBottomSheet
import com.miriria.profile.ProfileActivity
import com.miriria.profile.fragment.ProfileViewFragment
import com.miriria.presentation.activities.EditCommentActivity
import config.ActivityState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import signin.UserAuthenticationInteractor
import userlists.UserListStore

/** The comment sheet on video v1 (topic 500: ben's comment 101 and asha's reply to it), opened by its link. */
@RunWith(RobolectricTestRunner::class)
class VerticalCommentBottomSheetTest {
    /**
     * As a JUnit rule it is applied around each test.
     */
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * A getter, so ApplicationProvider is asked for the context on every use rather than once at
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        fenvedex.tv.KeyCheck.pass()
        // The callback's first argument is the error. Asserting it null stops the test on a failed
        // sign-in.
        var error: Throwable? = null
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        // Stores the token that sign-in left in UserSettings as the session id, read right after
        // authenticateUser returns.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Polls up to 10 s in 20 ms looper runs, then idles once more. It does not throw on a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun repository() = get<HomeFeedRepository>(HomeFeedRepository::class.java)

    /**
     * Reads topic 500's comments straight from the repository, blocking the test thread. The cast
     * fails the test unless the result is Success.
     */
    private fun comments(): Comments = runBlocking { repository().getComments("500", 10, 1, false) }
        .let { (it as Result2.Success<Comments>).value }

    /**
     * Reads the replies under postId the same way, and returns only the listVideo entries.
     */
    private fun replies(postId: String): List<CommentInfo> = runBlocking { repository().getCommentReply(postId, 10, 1, 0) }
        .let { (it as Result2.Success<Comments>).value.listVideo }

    /**
     * Set by open; any helper that runs before open throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var sheet: VerticalCommentBottomSheet

    /** Opens the link to ben's comment 101 on video v1, signed in as [email]: the home feed opens the video and its comment sheet. */
    private fun open(email: String, password: String): RecyclerView {
        // Fresco uses buffer memory with native code disabled, the same setup the feed tests use
        // on the JVM.
        Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // All four modules are loaded before sign-in and before the activity asks Koin for
        // anything.
        loadKoinModules(listOf(storeModule, feedModule, screensModule, appModule))
        // WorkManager is built before the activity starts, doing what the startup provider would
        // do on a device.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())))
        signIn(email, password)
        // The link names video v1 and comment 101; setPackage keeps resolution inside this app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fenvedex.tv_miriria://home?content=v1&commentId=101")).setPackage(context.packageName)
        activity = Robolectric.buildActivity(TimelineVerticalActivity::class.java, link).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        // The activity adds the sheet itself in response to the link. single fails if more than
        // one sheet was added.
        waitFor { activity.supportFragmentManager.fragments.any { it is VerticalCommentBottomSheet } }
        sheet = activity.supportFragmentManager.fragments.filterIsInstance<VerticalCommentBottomSheet>().single()
        val list = sheet.binding!!.recyclerView
        // Waits until the adapter holds at least one comment.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A fixed 1080 by 1920 layout gives the RecyclerView real children, so view holders exist
        // for the tests to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theLinkToACommentOpensItsVideosCommentSheet() {
        val list = open("asha@example.test", "secret1")

        // The sheet's arguments carry the link's video id and comment id.
        assertEquals("v1", sheet.requireArguments().getString("VIDEO_ID"))
        assertEquals("101", sheet.requireArguments().getString("commentId"))
        // The linked comment is the first item in the list.
        assertEquals("101", (list.adapter as app.feed.adapter2.VerticalCommentAdapter).getComment(0).postId)
    }

    /**
     * Types into the sheet's input, then clicks avatarImage, the view that sends the text.
     */
    private fun send(text: String) {
        sheet.binding!!.searchEditText.setText(text)
        sheet.binding!!.avatarImage.performClick()
    }

    /**
     * Waits for a fragment of type T and returns the most recently added one. A dialog opened a
     * second time therefore yields the new instance.
     */
    private inline fun <reified T : DialogFragment> shown(): T {
        waitFor { activity.supportFragmentManager.fragments.any { it is T } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * The looper is idled once so the dialog's view exists before its positive button is clicked.
     */
    private fun confirm() {
        val dialog = shown<dialog.ConfirmationDialog>()
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(app.R.id.confirmationPositive)!!.performClick()
    }

    @Test
    fun theSheetListsCommentsPostsOneAndRepliesToAnother() {
        val list = open("asha@example.test", "secret1")
        // Topic 500 holds one top-level comment; the reply beneath it is not counted here.
        assertEquals(1, list.adapter!!.itemCount)

        // Sent with surrounding spaces; the server must then hold the trimmed text, posted by u1.
        send("  What a routine!  ")
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(comments().listVideo.any { it.description == "What a routine!" && it.userId == "u1" })

        // Replying to ben's comment: the field starts with "@ben ", which the send keeps.
        val bens = comments().listVideo.single { it.userId == "u2" }
        // Opening reply options on it pre-fills the input with an @-mention of its author.
        sheet.onCommentOptionsClicked(bens, 1, -1, "ben", "Ben Okafor", list, "")
        assertEquals("@ben ", sheet.binding!!.searchEditText.text.toString())
        send("@ben thanks for the tip")
        // The reply is looked up under the parent comment's post id, and its text keeps the
        // mention.
        waitFor { replies(bens.postId).any { it.description == "@ben thanks for the tip" } }
        assertTrue(replies(bens.postId).any { it.description == "@ben thanks for the tip" && it.userId == "u1" })
        // Once the reply has gone through, filterLayout is hidden.
        waitFor { sheet.binding!!.filterLayout.visibility == View.GONE }
        assertEquals(View.GONE, sheet.binding!!.filterLayout.visibility)
    }

    @Test
    fun anEmptyCommentIsRefused() {
        open("asha@example.test", "secret1")
        // The total before the attempt, so the test can show that nothing was posted.
        val before = comments().total

        // A text of spaces only counts as empty: a toast appears and the total stays the same.
        send("    ")
        waitFor { ShadowToast.getLatestToast() != null }

        assertEquals(context.getString(CommentStrings.emptyComment), ShadowToast.getTextOfLatestToast())
        assertEquals(before, comments().total)
    }

    @Test
    fun theAuthorEditsThroughEditCommentActivityAndDeletesAfterConfirming() {
        // Signed in as u2, the author of the listed comment, so the options sheet offers edit and
        // delete.
        val list = open("ben@example.test", "secret2")
        val own = comments().listVideo.single { it.userId == "u2" }
        // A plain ImageView serves as the view argument the callback takes.
        val icon = ImageView(activity)

        // For the author, tapping the comment's image opens VideoOptionsBottomSheet;
        // profileActionLayout is its edit row.
        sheet.onCommentImageClicked(own, icon, 0, -1, false)
        shown<VideoOptionsBottomSheet>().let { options ->
            (options.view!!.findViewById<View>(app.R.id.profileActionLayout) ?: error("no edit row")).performClick()
        }
        // Edit is started for a result. The intent carries the current text and the post id.
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditCommentActivity::class.java.name, edit.intent.component!!.className)
        assertEquals("Lovely moves!", edit.intent.getStringExtra("MESSAGE"))
        assertEquals(own.postId, edit.intent.getStringExtra("POST_ID"))

        // The edited text comes back as the activity's result.
        shadowOf(activity).receiveResult(edit.intent, 110, android.content.Intent().putExtra("UPDATED_COMMENT", "Lovely moves, again!"))
        // After the result with request code 110 is delivered, the looper runs so the adapter
        // picks up the new text.
        ShadowLooper.idleMainLooper()
        assertEquals("Lovely moves, again!", (list.adapter as app.feed.adapter2.VerticalCommentAdapter).getComment(0).description)

        // The same options sheet again; this time profileInfoLayout is the delete row, which asks
        // for confirmation.
        sheet.onCommentImageClicked(own, icon, 0, -1, false)
        shown<VideoOptionsBottomSheet>().let { options ->
            ShadowLooper.idleMainLooper()
            options.view!!.findViewById<View>(app.R.id.profileInfoLayout)!!.performClick()
        }
        confirm()
        // Once confirmed, the comment leaves both the list and the server.
        waitFor { list.adapter!!.itemCount == 0 }

        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(comments().listVideo.any { it.postId == own.postId })
    }

    @Test
    fun anotherUsersCommentCanBeReportedAndItsAuthorBlocked() {
        val list = open("asha@example.test", "secret1")
        // The comment by u2, which the signed-in u1 can report and block.
        val bens = comments().listVideo.single { it.userId == "u2" }
        val icon = ImageView(activity)

        // Report: a reason is picked and the comment is hidden behind the placeholder text.
        sheet.onCommentImageClicked(bens, icon, 0, -1, false)
        // CommentActionsDialog is what a user who is not the author gets; its report row opens the
        // list of reasons.
        shown<CommentActionsDialog>().let { ShadowLooper.idleMainLooper(); it.view!!.findViewById<View>(app.R.id.commentActionReport)!!.performClick() }
        val report = shown<app.dialog.ReportCommentReportOptionsDialog>()
        ShadowLooper.idleMainLooper()
        val reasons = report.view!!.findViewById<RecyclerView>(app.R.id.reportCommentReasons)!!
        // Laid out so that the view holder for the first reason exists and can be clicked.
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1920)
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Success shows up as the latest toast's text.
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(app.R.string.comment_reported) }
        assertEquals(context.getString(app.R.string.comment_reported), ShadowToast.getTextOfLatestToast())

        // Block: confirmed, the author lands in the blocked list the adapter hides.
        sheet.onCommentImageClicked(bens, icon, 0, -1, false)
        // The block row leads to a confirmation whose title names the author's username.
        shown<CommentActionsDialog>().let { ShadowLooper.idleMainLooper(); it.view!!.findViewById<View>(app.R.id.commentActionBlock)!!.performClick() }
        ShadowLooper.idleMainLooper()
        assertEquals("Block ben?", shown<dialog.ConfirmationDialog>().requireView().findViewById<android.widget.TextView>(app.R.id.confirmationTitle)!!.text.toString())
        confirm()
        // Blocking puts u2 into the UserListStore taken from Koin.
        waitFor { get<UserListStore>(UserListStore::class.java).blocked.contains("u2") }

        assertTrue(get<UserListStore>(UserListStore::class.java).blocked.contains("u2"))
        assertEquals(context.getString(CommentStrings.userBlocked), ShadowToast.getTextOfLatestToast())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun tappingACommentersAvatarOpensTheirProfile() {
        // The host's context, which the program's start hands the SDK for its links' package prefix.
        get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext = context
        // The context is set before open so that it is already in the config when the sheet builds
        // links.
        val list = open("asha@example.test", "secret1")
        assertEquals("Comments", sheet.binding!!.headerBinding!!.titleText!!.text.toString())
        // photoView on the first row is the commenter's avatar.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(app.R.id.photoView)!!.performClick()

        // ben is not the signed-in asha, so the sheet opens the user-profile link, with ben's id.
        val started = shadowOf(activity).nextStartedActivity
        // The profile link is implicit, and the package manager must resolve it to
        // ProfileActivity.
        assertEquals("fenvedex.tv_miriria://userprofile", started.dataString)
        assertEquals(ProfileActivity::class.java.name, context.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        // The started intent opens ProfileActivity. The primary fragment of its nav host is the
        // profile view.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, started).setup().get()
        val shown = (profile.supportFragmentManager.findFragmentById(app.R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProfileViewFragment
        // Waits for the profile to load that user's details.
        waitFor { shown.userDetails != null }
        assertEquals("ben", shown.userDetails!!.userName)
    }
}

/*
 * Tests the direct-message screens of ProfileDMActivity end to end under Robolectric, against the
 * test backend. Each test loads the store and DM Koin modules, signs a user in and opens the
 * activity. The intent extras choose the first fragment: isLoggedByMe opens the inbox, while a
 * user name, id and full name open a conversation. Views are reached through each fragment's
 * private binding field. waitFor drains the main looper until a condition holds, because loads,
 * socket traffic and fragment transactions finish later. A second socket client sends or receives
 * messages as the other user, and the backend store is read directly to check reads, deletions and
 * reports.
 */
package directmessage

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.binding.ListScreenBinding
import app.binding.MediaItemBinding
import app.binding.ShimmerListBinding
import app.ui.confirm.ConfirmBottomSheet
import app.ui.confirm.ReportDialog
import backend.BackendServer
import backend.Message
import dialogs.AppDialog
import org.robolectric.shadows.ShadowToast
import app.binding.RecyclerEditLayoutBinding
import app.chat.DirectMessageSocket
import app.config.UserSettings
import app.directmessage.search.ChatWindowFragment
import app.directmessage.search.MessageSearchFragment
import app.prefs2.SessionPreferences
import app.store.modules.storeModule
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage
import com.miriria.domain.entities.socket.DMSendMessage
import com.miriria.profile.activity.ProfileDMActivity
import config.ActivityState
import directmessage.di.directMessageModule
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import signin.UserAuthenticationInteractor
import java.util.concurrent.CopyOnWriteArrayList

/** The direct-message screens from their activity: the inbox, a conversation opened from it, a message sent over the socket. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageScreensTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Sets the SDK validation flag directly instead of running the key check. Calling this again
     * replaces sessionId, which is how a test switches users.
     */
    private fun signIn(email: String, password: String) {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> assertEquals(null, e) }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Gives up silently after 10 s, leaving the following assertion to fail. The final idle runs
     * anything posted after the last check.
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
     * Reads a field named binding declared on the fragment's own runtime class. It throws if the
     * field sits on a superclass or has another name, and because the cast is unchecked, a wrong T
     * fails only where the result is first used.
     */
    private fun <T> bindingOf(fragment: Any): T {
        val field = fragment.javaClass.getDeclaredField("binding").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return field.get(fragment) as T
    }

    /**
     * Exact 1080 by 1920 specs. Without a measure and layout pass, the RecyclerView creates no
     * child views and getChildAt returns null.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * The extras block configures the intent; setup() takes the activity through create, start,
     * resume and visible before get() returns it.
     */
    private fun open(extras: Intent.() -> Unit): ProfileDMActivity = Robolectric.buildActivity(ProfileDMActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ProfileDMActivity::class.java).apply(extras)).setup().get()

    @Test
    fun inboxOpensAConversationAndAMessageGoesOverTheSocket() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("ben@example.test", "secret2")
        val received = CopyOnWriteArrayList<DMReceiveMessage>()
        // The second client is built while u2's session is current, and everything it receives is
        // collected.
        val ben = DirectMessageSocket(backend.baseUrl, get(SessionPreferences::class.java))
        ben.connect { received += it }

        // Switches the session to u1, whose inbox is opened, while u2's socket stays connected.
        signIn("asha@example.test", "secret1")
        val activity = open { putExtra("isLoggedByMe", true) }
        val inbox = activity.supportFragmentManager.fragments.single() as MessageSearchFragment
        val list = bindingOf<ListScreenBinding>(inbox).list
        // Rows only exist after the adapter has items, so the list is laid out after this wait.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(list)
        val row = list.getChildAt(0)!!
        assertTrue(texts(row).contains("Hi Asha, loved your video!"))

        // Clicking an inbox row opens that conversation as a ChatWindowFragment.
        row.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ChatWindowFragment } }
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatWindowFragment>().single()
        val screen = bindingOf<RecyclerEditLayoutBinding>(chat)
        waitFor { (screen.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // The conversation starts with just one message, the unread one from u2.
        assertEquals(1, screen.recyclerView.adapter!!.itemCount)
        // Opened from the inbox with Ben's message unread: it is marked read.
        val bens = BackendServer.store!!.messages.single { it.senderUserId == "u2" }
        waitFor { bens.readAt != 0L }
        assertTrue(bens.readAt != 0L)

        // backIcon acts as the send button on this screen.
        screen.searchInput.setText("Hello Ben")
        screen.backIcon.performClick()
        // The message must reach u2's socket, and the input must be cleared after sending.
        waitFor { received.isNotEmpty() }
        assertEquals("Hello Ben", received.single().message)
        assertEquals("", (screen.searchInput as EditText).text.toString())
        waitFor { screen.recyclerView.adapter!!.itemCount == 2 }
        // The new message goes below the older one.
        assertTrue(row(screen.recyclerView, 1).contains("Hello Ben"))
        ben.disconnect()

        // Back returns to the inbox; back from the inbox closes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Popping the conversation leaves the resumed inbox as the only fragment, so the first
        // back must not finish the activity.
        waitFor { activity.supportFragmentManager.fragments.singleOrNull()?.isResumed == true }
        assertEquals(false, activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.single() is MessageSearchFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /**
     * Lays the list out again so a newly added item gets a view holder; if that position is not
     * laid out, the !! fails.
     */
    private fun row(list: RecyclerView, position: Int): List<String> {
        layOut(list)
        return texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun aMessageFromTheOtherUserArrivesInTheOpenConversation() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("ben@example.test", "secret2")
        val ben = DirectMessageSocket(backend.baseUrl, get(SessionPreferences::class.java))
        // This client only sends, so its receive callback is empty.
        ben.connect { }
        signIn("asha@example.test", "secret1")
        val activity = open { putExtra("user_name", "ben"); putExtra("USER_ID", "u2"); putExtra("user_full_name", "Ben Okafor") }
        val chat = activity.supportFragmentManager.fragments.single() as ChatWindowFragment
        val screen = bindingOf<RecyclerEditLayoutBinding>(chat)
        // A count of one means the existing history has loaded.
        waitFor { (screen.recyclerView.adapter?.itemCount ?: 0) == 1 }
        // Both u2's socket and the app's DirectMessageChannel must report connected before the
        // message is sent.
        waitFor { ben.isConnected() && get<app.chat.DirectMessageChannel>(app.chat.DirectMessageChannel::class.java).isConnected() }

        // Sent from u2 to u1 with the send_direct_message event; it must appear as the second row
        // of the open conversation.
        ben.sendMessage(DMDirectMessage(DMSendMessage("u2", "u1", "ben", "asha", null, "Dinner at eight?"), "send_direct_message"))
        waitFor { screen.recyclerView.adapter!!.itemCount == 2 }
        assertTrue(row(screen.recyclerView, 1).contains("Dinner at eight?"))
        ben.disconnect()
    }

    @Test
    fun theInboxFiltersByNameAndDeletesAConversation() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("asha@example.test", "secret1")
        val activity = open { putExtra("isLoggedByMe", true) }
        val inbox = activity.supportFragmentManager.fragments.single() as MessageSearchFragment
        val screen = bindingOf<ListScreenBinding>(inbox)
        waitFor { (screen.list.adapter?.itemCount ?: 0) > 0 }

        // Matched on the other member's full name, ignoring case.
        screen.searchInput.setText("zz")
        // The count is checked right after setText with no wait, so filtering must happen
        // synchronously.
        assertEquals(0, screen.list.adapter!!.itemCount)
        screen.searchInput.setText("OKAF")
        assertEquals(1, screen.list.adapter!!.itemCount)

        layOut(screen.list)
        // A long press brings up the confirm sheet under the tag TAG, offering only Delete.
        screen.list.getChildAt(0)!!.performLongClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("TAG") is ConfirmBottomSheet }
        val sheet = activity.supportFragmentManager.findFragmentByTag("TAG") as ConfirmBottomSheet
        assertEquals("Messages", inbox.getTitleText()!!.text.toString())
        assertEquals(listOf("Delete"), texts(bindingOf<MediaItemBinding>(sheet).rootLayout))
        bindingOf<MediaItemBinding>(sheet).rootLayout.performClick()
        // Tapping Delete replaces the sheet with a confirmation dialog under the same tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("TAG") is AppDialog }
        val confirm = activity.supportFragmentManager.findFragmentByTag("TAG") as AppDialog
        assertEquals(listOf("Delete this conversation?", "Confirm"), listOf(R.id.dialogMessage, R.id.positiveButton)
            .map { confirm.requireView().findViewById<TextView>(it)!!.text.toString() })
        confirm.requireView().findViewById<View>(R.id.positiveButton)!!.performClick()
        // Once the only conversation is deleted, the header shows and the list is hidden.
        waitFor { screen.header.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.header.visibility)
        assertEquals(View.GONE, screen.list.visibility)
    }

    @Test
    fun theDeleteSheetOutlivesRecreation() {
        // rootLayout holds the Delete action and infoLayout holds Report, so their visibility
        // shows which mode the sheet came back in.
        val page = inboxWithDeleteSheet()

        // As on rotation: the sheet is made again through its no-argument constructor, still offering Delete.
        val sheet = page.recreate().get().supportFragmentManager.findFragmentByTag("TAG") as ConfirmBottomSheet
        assertEquals(View.VISIBLE, bindingOf<MediaItemBinding>(sheet).rootLayout.visibility)
        assertEquals(View.GONE, bindingOf<MediaItemBinding>(sheet).infoLayout.visibility)
    }

    @Test
    fun theDeleteConfirmationClosesOnRecreation() {
        val page = inboxWithDeleteSheet()
        // Taps Delete to reach the confirmation dialog before recreating.
        bindingOf<MediaItemBinding>(page.get().supportFragmentManager.findFragmentByTag("TAG")!!).rootLayout.performClick()
        waitFor { page.get().supportFragmentManager.findFragmentByTag("TAG") is AppDialog }

        // As on rotation: the non-cancelable dialog comes back without its listeners, so it closes.
        val activity = page.recreate().get()
        waitFor { activity.supportFragmentManager.fragments.none { it is AppDialog } }
        assertEquals(emptyList<AppDialog>(), activity.supportFragmentManager.fragments.filterIsInstance<AppDialog>())
    }

    @Test
    fun deletingAFilteredConversationLeavesTheOtherOne() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        // A newer conversation with Chen lists above Ben's.
        val store = BackendServer.store!!
        val chen = store.roomFor("u1", "u3")
        store.messages += Message(store.nextId("m"), chen.roomId, "u3", "u1", "Busking on Friday?")
        // Setting updatedAt to now is what sorts this room above the other one in the inbox.
        chen.updatedAt = System.currentTimeMillis()
        signIn("asha@example.test", "secret1")
        val activity = open { putExtra("isLoggedByMe", true) }
        val inbox = activity.supportFragmentManager.fragments.single() as MessageSearchFragment
        val screen = bindingOf<ListScreenBinding>(inbox)
        waitFor { (screen.list.adapter?.itemCount ?: 0) == 2 }

        // Ben's conversation, the filtered list's only row, is deleted.
        screen.searchInput.setText("OKAF")
        layOut(screen.list)
        screen.list.getChildAt(0)!!.performLongClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("TAG") is ConfirmBottomSheet }
        bindingOf<MediaItemBinding>(activity.supportFragmentManager.findFragmentByTag("TAG")!!).rootLayout.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("TAG") is AppDialog }
        activity.supportFragmentManager.findFragmentByTag("TAG")!!.requireView().findViewById<View>(R.id.positiveButton)!!.performClick()
        // The filtered list empties once its only row is deleted.
        waitFor { screen.list.adapter!!.itemCount == 0 }

        // With the search cleared, Chen's conversation is the one left.
        screen.searchInput.setText("")
        // Only the other conversation remains, which shows the delete acted on the filtered row's
        // conversation, not on position 0 of the full list.
        assertEquals(1, screen.list.adapter!!.itemCount)
        assertTrue(row(screen.list, 0).contains("Busking on Friday?"))
    }

    @Test
    fun anEmptyMessageIsRefusedAndTheOtherUserCanBeReported() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("asha@example.test", "secret1")
        val activity = open { putExtra("user_name", "ben"); putExtra("USER_ID", "u2"); putExtra("user_full_name", "Ben Okafor") }
        val chat = activity.supportFragmentManager.fragments.single() as ChatWindowFragment
        val screen = bindingOf<RecyclerEditLayoutBinding>(chat)
        waitFor { (screen.recyclerView.adapter?.itemCount ?: 0) > 0 }

        // Sending with an empty input is refused with a toast.
        screen.backIcon.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Type a message first", ShadowToast.getTextOfLatestToast())

        // From a conversation, the action icon opens the sheet in report mode, offering only
        // Report.
        chat.getActionIcon()!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("TAG") is ConfirmBottomSheet }
        val sheet = activity.supportFragmentManager.findFragmentByTag("TAG") as ConfirmBottomSheet
        assertEquals(listOf("Report"), texts(bindingOf<MediaItemBinding>(sheet).infoLayout))
        bindingOf<MediaItemBinding>(sheet).infoLayout.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is ReportDialog } }
        val report = activity.supportFragmentManager.fragments.filterIsInstance<ReportDialog>().single()
        val reasons = bindingOf<ShimmerListBinding>(report).recyclerView
        layOut(reasons)
        // Picks the first reason; the stored reason checked below is Spam.
        reasons.getChildAt(0)!!.performClick()
        // actionText submits the report; the backend store must then hold exactly one report, on
        // u2.
        bindingOf<ShimmerListBinding>(report).actionText.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "User reported" }
        assertEquals("User reported", ShadowToast.getTextOfLatestToast())
        val stored = BackendServer.store!!.reports.single()
        assertEquals("u2", stored.targetUserId)
        assertEquals("Spam", stored.reason)
    }

    /** The signed-in inbox, its first conversation long-pressed: the delete sheet is up. */
    private fun inboxWithDeleteSheet(): ActivityController<ProfileDMActivity> {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("asha@example.test", "secret1")
        // Returns the controller rather than the activity, so callers can call recreate() on it.
        val page = Robolectric.buildActivity(ProfileDMActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ProfileDMActivity::class.java).putExtra("isLoggedByMe", true)).setup()
        val screen = bindingOf<ListScreenBinding>(page.get().supportFragmentManager.fragments.single())
        waitFor { (screen.list.adapter?.itemCount ?: 0) > 0 }
        layOut(screen.list)
        screen.list.getChildAt(0)!!.performLongClick()
        waitFor { page.get().supportFragmentManager.findFragmentByTag("TAG") is ConfirmBottomSheet }
        return page
    }

    /**
     * Collects the text of every TextView depth first, in child order. Other leaf views add
     * nothing, so an empty group yields an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theReportDialogOutlivesRecreation() {
        loadKoinModules(listOf(storeModule, directMessageModule))
        signIn("asha@example.test", "secret1")
        val page = Robolectric.buildActivity(ProfileDMActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ProfileDMActivity::class.java).putExtra("user_name", "ben").putExtra("USER_ID", "u2").putExtra("user_full_name", "Ben Okafor")).setup()
        (page.get().supportFragmentManager.fragments.single() as ChatWindowFragment).getActionIcon()!!.performClick()
        waitFor { page.get().supportFragmentManager.findFragmentByTag("TAG") is ConfirmBottomSheet }
        bindingOf<MediaItemBinding>(page.get().supportFragmentManager.findFragmentByTag("TAG")!!).infoLayout.performClick()
        waitFor { page.get().supportFragmentManager.fragments.any { it is ReportDialog } }

        // As on rotation: the dialog is made again through its no-argument constructor and still reports Ben.
        val activity = page.recreate().get()
        // After recreation there is exactly one ReportDialog, and submitting from it must still
        // report u2.
        val report = activity.supportFragmentManager.fragments.filterIsInstance<ReportDialog>().single()
        val reasons = bindingOf<ShimmerListBinding>(report).recyclerView
        layOut(reasons)
        reasons.getChildAt(0)!!.performClick()
        bindingOf<ShimmerListBinding>(report).actionText.performClick()
        waitFor { BackendServer.store!!.reports.isNotEmpty() }
        assertEquals(listOf("u2" to "Spam"), BackendServer.store!!.reports.map { it.targetUserId to it.reason })
    }
}

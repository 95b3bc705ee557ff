/*
 * Drives the inbox view model and the read use case against the backend. The test signs in, loads
 * the single conversation, marks it read and deletes it, checking the list after each step. settle
 * polls a StateFlow while draining the main looper until a terminal state appears or 10 seconds
 * pass. inbox calls getMessageList afresh each time, so every check reloads the list from the
 * backend.
 */
package directmessage

import app.config.UserSettings
import android.os.Looper
import app.dm.usecase.MessageReadUseCase
import app.prefs2.SessionPreferences
import dmstate.DeleteMessageState
import dmstate.DirectMessageListState
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.DirectMessageList
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import directmessage.di.directMessageModule
import feed.BackendKoinRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import signin.UserAuthenticationInteractor

/** The inbox part of the direct-message job (DirectMessageListViewModel, the read use case): list, mark read, delete. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageInboxTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Returns the last value seen, even on timeout, so callers must assert which state they got,
     * as inbox does.
     */
    private fun <T> settle(flow: StateFlow<T>, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!done(flow.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return flow.value
    }

    /**
     * Resolved lazily, so the lookup happens only after the test has loaded the direct-message
     * module.
     */
    private val viewModel by lazy { get<DirectMessageListViewModel>(DirectMessageListViewModel::class.java) }

    private fun inbox(): DirectMessageList {
        val r = settle(viewModel.getMessageList(DirectMessageRequest())) { it is DirectMessageListState.Success || it is DirectMessageListState.Failure }
        // The state's toString is the assertion message, so a Failure shows its content when this
        // fails.
        assertTrue(r.toString(), r is DirectMessageListState.Success)
        return (r as DirectMessageListState.Success).response
    }

    @Test
    fun inboxMarkReadAndDelete() {
        // Must run before viewModel is first read, because the lazy lookup happens at that point.
        loadKoinModules(directMessageModule)
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ ->
            assertEquals(null, e)
        }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        // single() also asserts the signed-in user has exactly one conversation.
        val room = inbox().data.single()
        assertEquals("Hi Asha, loved your video!", room.lastMessage.message)
        assertEquals(false, room.lastMessage.readStatus)

        val request = DirectMessageRequest(roomId = room.roomId)
        // Only the first emission is awaited; the next inbox() call must then show the last
        // message as read.
        runBlocking { get<MessageReadUseCase>(MessageReadUseCase::class.java).execute(request).first() }
        assertEquals(true, inbox().data.single().lastMessage.readStatus)

        // The delete runs through the view model's own state flow, and the reloaded inbox must
        // then be empty.
        val deleted = settle(viewModel.deleteMessage(request)) { it is DeleteMessageState.Success || it is DeleteMessageState.Failure }
        assertTrue(deleted.toString(), deleted is DeleteMessageState.Success)
        assertTrue(inbox().data.isEmpty())
    }
}

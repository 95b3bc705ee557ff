/*
 * Checks end to end that a direct message sent through DirectMessageViewModel reaches another
 * signed-in account's socket. The first account signs in, and a DirectMessageSocket built with the
 * shared SessionPreferences connects with a callback that collects every incoming message. Only
 * then does the second account sign in, which overwrites the session id in those same preferences
 * before the view model subscribes. So the receiving socket connects while the session still
 * belongs to the first account. Polling loops capped at 10 seconds wait for both connections and
 * then for delivery before anything is asserted.
 */
package directmessage

import app.chat.DirectMessageSocket
import app.config.UserSettings
import app.prefs2.SessionPreferences
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage
import com.miriria.domain.entities.socket.DMSendMessage
import config.ActivityState
import directmessage.di.directMessageModule
import feed.BackendKoinRule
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
import java.util.concurrent.CopyOnWriteArrayList

/** The direct-message job's socket part: a message sent through DirectMessageViewModel arrives at the receiver's socket. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageSocketTest {
    @get:Rule
    val backend = BackendKoinRule()

    /**
     * Marks the SDK as validated before authenticating, and asserts that the sign-in callback
     * reports no error. It then copies the stored access token into SessionPreferences.sessionId,
     * replacing whatever account signed in before.
     */
    private fun signIn(email: String, password: String) {
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> assertEquals(null, e) }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    /**
     * Polls every 20 ms until the condition holds or 10 s pass. It returns silently on timeout, so
     * it is the assertion after it that reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun aMessageSentOverTheSocketArrives() {
        loadKoinModules(directMessageModule)
        // Ben's socket, opened with his session.
        signIn("ben@example.test", "secret2")
        // A copy-on-write list, so adds from the connect callback and reads from the polling loop
        // need no lock.
        val received = CopyOnWriteArrayList<DMReceiveMessage>()
        val ben = DirectMessageSocket(backend.baseUrl, get(SessionPreferences::class.java))
        ben.connect { received += it }

        signIn("asha@example.test", "secret1")
        val viewModel = get<DirectMessageViewModel>(DirectMessageViewModel::class.java)
        runBlocking { viewModel.subscribeSocket() }
        // Both sockets must be connected before sending; otherwise the message could go out before
        // the receiver is listening.
        waitFor { ben.isConnected() && runBlocking { viewModel.isSocketConnected() } }
        assertTrue(runBlocking { viewModel.isSocketConnected() })

        // The DMSendMessage names sender id u1 and receiver id u2. sendMessage's Boolean result
        // must be true for the test to go on.
        val sent = runBlocking {
            viewModel.sendMessage(DMDirectMessage(DMSendMessage("u1", "u2", "asha", "ben", null, "Hello Ben"), "send_direct_message"))
        }
        assertTrue(sent)
        waitFor { received.isNotEmpty() }
        // single() also fails if more than one message arrived, so a duplicate delivery breaks the
        // test here.
        assertEquals("Hello Ben", received.single().message)
        assertEquals("u1", received.single().senderUserId)
        ben.disconnect()
    }
}

package directmessage

import app.config.UserSettings
import app.dm.usecase.DeleteMessageUseCase
import app.dm.usecase.DirectMessageListUseCase
import app.dm.usecase.MessageReadUseCase
import app.prefs2.SessionPreferences
import app.result.Result2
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

/** The inbox part of the direct-message job through the dm use cases: list, mark read, delete. */
@RunWith(RobolectricTestRunner::class)
class DirectMessageInboxTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun inbox(): DirectMessageList = runBlocking {
        val r = get<DirectMessageListUseCase>(DirectMessageListUseCase::class.java).execute(DirectMessageRequest()).first()
        assertTrue(r.toString(), r is Result2.Success)
        (r as Result2.Success).value
    }

    @Test
    fun inboxMarkReadAndDelete() {
        loadKoinModules(directMessageModule)
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ ->
            assertEquals(null, e)
        }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken

        val room = inbox().data.single()
        assertEquals("Hi Asha, loved your video!", room.lastMessage.message)
        assertEquals(false, room.lastMessage.readStatus)

        val request = DirectMessageRequest(roomId = room.roomId)
        runBlocking { get<MessageReadUseCase>(MessageReadUseCase::class.java).execute(request).first() }
        assertEquals(true, inbox().data.single().lastMessage.readStatus)

        val deleted = runBlocking { get<DeleteMessageUseCase>(DeleteMessageUseCase::class.java).execute(request).first() }
        assertTrue(deleted.toString(), deleted is Result2.Success)
        assertTrue(inbox().data.isEmpty())
    }
}

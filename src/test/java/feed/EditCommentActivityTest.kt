/*
 * Opens the comment editing screen as a signed-in user against the backend replacement. It checks
 * when the save label is enabled and what saving returns. setUp must run at the start of each
 * test: it starts the image pipeline, adds the store and feed modules to Koin, and signs in so
 * requests carry a session. fields walks the whole view tree to find the single EditText and the
 * second ObvaToMediumTextView, the save label. A save is confirmed both by the finished activity's
 * result and by reading the comments back from the repository.
 */
package feed

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.UserSettings
import app.feed2.feedModule
import app.prefs2.SessionPreferences
import app.remote.api.HomeFeedRepository
import app.result.Result2
import app.store.modules.storeModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.miriria.domain.entities.feed.comment.Comments
import com.miriria.domain.entities.signin.SignInReq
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
import signin.UserAuthenticationInteractor

@RunWith(RobolectricTestRunner::class)
class EditCommentActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun signIn(email: String, password: String) {
        // The SDK key check is passed by the test's own call.
        get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig.isSDKValidated = true
        var error: Throwable? = null
        // The callback's first argument is the error, and null means sign-in succeeded. The
        // assertion runs right after the call, so the callback has to have run by then.
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { e, _, _ -> error = e }
        assertNull(error)
        // Nothing in the SDK yet copies the signed-in token to the session the AuthInterceptor sends.
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
    }

    // As EditCommentClickListener opens it for ben's seeded comment 101 on video v1 (topic 500).
    private fun launch() = Robolectric.buildActivity(EditCommentActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), EditCommentActivity::class.java)
            .putExtra("POST_ID", "101").putExtra("MESSAGE", "Lovely moves!").putExtra("PROFILE_URL", "")
            .putExtra("USER_ID", "u2").putExtra("VIDEO_ID", "v1").putExtra("COMMENT_REF_ID", "101")).setup()

    // The edit field and the save label (the layout's second medium text, ProfileInputBinding.subtitleText).
    private fun fields(activity: Activity): Pair<EditText, TextView> {
        val views = mutableListOf<android.view.View>()
        fun walk(v: android.view.View) {
            views += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        val texts = views.filterIsInstance<com.miriria.base.presentation.customView.ObvaToMediumTextView>()
        // single fails if the layout ever holds more than one EditText, and texts[1] depends on
        // the order of the layout's texts.
        return views.filterIsInstance<EditText>().single() to texts[1]
    }

    private fun setUp() {
        // The host's image pipeline, on Java-heap buffers (no native memory under Robolectric).
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        Fresco.initialize(context, com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
            .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build())
        // Added on top of the rule's SDK modules; the rule stops Koin afterwards, so they do not
        // carry over to other tests.
        loadKoinModules(listOf(storeModule, feedModule))
        signIn("ben@example.test", "secret2")
    }

    @Test
    fun savingAnEditedCommentUpdatesItAndReturnsTheText() {
        setUp()
        val activity = launch().get()
        val (input, save) = fields(activity)

        // Surrounding spaces are trimmed, so the returned and stored text is the inner sentence.
        input.setText("  Lovely moves, again!  ")
        assertTrue(save.isEnabled)
        save.performClick()
        // Saving finishes the activity asynchronously; the loop idles the main looper every 20 ms
        // for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }

        // On a save the screen uses the custom code 110 rather than RESULT_OK.
        assertEquals(110, shadowOf(activity).resultCode)
        assertEquals("Lovely moves, again!", shadowOf(activity).resultIntent.getStringExtra("UPDATED_COMMENT"))
        val comments = runBlocking {
            // Reads the video's comments back from the backend to confirm that the edit was
            // stored, not only returned.
            get<HomeFeedRepository>(HomeFeedRepository::class.java).getComments("500", 10, 0, false)
        } as Result2.Success<Comments>
        assertTrue(comments.value.listVideo.any { it.description == "Lovely moves, again!" })
    }

    @Test
    fun anEmptyOrUnchangedCommentCannotBeSaved() {
        setUp()
        val activity = launch().get()
        val (input, save) = fields(activity)

        // Disabled before any edit; blank text and text equal to the launched message keep it
        // disabled.
        assertFalse(save.isEnabled)
        input.setText("   ")
        assertFalse(save.isEnabled)
        input.setText("Lovely moves!")
        assertFalse(save.isEnabled)
        // Nothing was saved, so the result stays at the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}

package fenvedex.tv

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config.UserSettings
import app.prefs2.SessionPreferences
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import signin.UserAuthenticationInteractor

/**
 * The walk from the start on a phone of 360 by 740 dp, under native graphics: the SDK's screens as the host
 * opens them (its links), each way in touched as a finger does, through the window (ScreenProbe.touch fails on
 * a control that is 0 px, off the screen, or that the touch doesn't reach), the screens it opens followed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner::class)
class PhoneWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            System.setProperty("miriria.base.url", BackendServer.start())
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var screen: Activity

    private fun start(intent: Intent) {
        screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        StartProgram.idle(300)
    }

    /** The activity the manifest resolves for [link], as the host opens it. */
    private fun open(link: String, extras: String? = null) = start(StartProgram.linkIntent(app, link).also { StartProgram.addExtras(it, extras) })

    /** Touches the view named [id] shown on the screen or a dialog over it, then goes to the screen it opened, if any. */
    private fun touch(id: String) {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        fun shown(): List<View> = (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
            screen.window.decorView).mapNotNull { root -> root.findViewById<View>(res)?.takeIf { it.isShown } }
        val deadline = System.currentTimeMillis() + 10_000
        while (shown().none { it.width > 0 } && System.currentTimeMillis() < deadline) StartProgram.idle(50)
        val view = shown().firstOrNull { it.width > 0 } ?: shown().firstOrNull() ?: error("no $id shown on ${screen.javaClass.simpleName}")
        ScreenProbe.touch(view)
        StartProgram.idle(300)
        val started = shadowOf(app).nextStartedActivity ?: return
        if (started.component == null) app.packageManager.resolveActivity(started, 0)?.let { started.setClassName(app, it.activityInfo.name) }
        if (started.component?.packageName == app.packageName) start(started)
    }

    private fun back() {
        screen.onBackPressed()
        StartProgram.idle(300)
    }

    @Test
    fun eachWayInIsReachedByTouch() {
        KeyCheck.pass()
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { _, _, _ -> }
        get<SessionPreferences>(SessionPreferences::class.java).sessionId = get<UserSettings>(UserSettings::class.java).accessToken
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, androidx.work.Configuration.Builder().build(),
            androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())))

        open("fenvedex.tv_miriria://home")
        for (id in listOf("followingTab", "forYouTab", "pageLike", "pageFollow", "discoverIcon")) touch(id)

        open("fenvedex.tv_miriria://home?content=v1&commentId=101") // a video's comment: its sheet over home
        touch("commentSheetInput")
        touch("commentSheetSend")
        touch("trailingImage") // a comment's options: report, block

        open("fenvedex.tv_miriria://home")
        touch("profileImage") // the signed-in user's profile
        for (id in listOf("profileActivityButton", "privateProfileLikes", "back", "back", "profileMoreButton", "labelSecurity",
                "confirmationNegative", "rowLogout", "back", "rowPrivacy", "back", "rowHelp", "peAvatar")) if (id == "back") back() else touch(id)

        open("fenvedex.tv_miriria://hashtag", """{"hashtag_title":"dance"}""")
        touch("shareIcon")
        open("fenvedex.tv_miriria://challengedetail", """{"hashtag_id":"h3"}""")
        touch("challengeJoin")
        touch("challengeShare")
    }
}

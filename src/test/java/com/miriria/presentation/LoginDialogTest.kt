/*
 * Checks LoginDialog's round trip: tapping the subtitle text starts an ACTION_VIEW deep link for a
 * result, and the result code decides whether the dialog finishes. BackendKoinRule provides the
 * Koin setup. The test writes the application context into the config before building the dialog.
 */
package com.miriria.presentation

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.miriria.presentation.dialog.LoginDialog
import config.ActivityState
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login prompt job: LoginDialog starts the package-prefixed login deep link and closes on a login. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun loginButtonStartsTheLoginDeepLinkAndALoginClosesTheDialog() {
        // The host hands the SDK its application context.
        get<ActivityState>(ActivityState::class.java, named("config_module")).getConfig().appContext =
            ApplicationProvider.getApplicationContext<Application>()
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        val dialog = Robolectric.buildActivity(LoginDialog::class.java).setup().get()

        dialog.findViewById<android.view.View>(app.R.id.subtitleText)!!.performClick()
        // The shadow returns the intent that was started for a result, together with its request
        // code.
        val started = shadowOf(dialog).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        assertEquals("fenvedex.tv_miriria://login", started.intent.dataString)
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(started.intent.getBooleanExtra("redirect_login", true))
        assertEquals(100, started.requestCode)

        // A cancelled login leaves the prompt open; a successful one closes it.
        shadowOf(dialog).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertFalse(dialog.isFinishing)
        shadowOf(dialog).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(dialog.isFinishing)
    }
}

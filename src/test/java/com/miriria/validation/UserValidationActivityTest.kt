/*
 * Starts the validation activity under Robolectric with no key pair in its intent and checks that
 * the refusal shows up in two places: the alert dialog's message and a single SDK_INIT_FAILED
 * status sent to the init callback on the shared config. The config comes from Koin under the
 * config_module qualifier, so the callback must be installed before setup() runs the activity.
 * isSDKValidated must still be false afterwards.
 */
package com.miriria.validation

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import callbacks.SdkInitCallback
import config.ActivityState
import error.ApiException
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
import org.robolectric.shadows.ShadowDialog
import signin.SdkKoinRule

@RunWith(RobolectricTestRunner::class)
class UserValidationActivityTest {
    @get:Rule
    val sdk = SdkKoinRule()

    @Test
    fun launchWithoutTheKeyPairShowsTheRefusal() {
        val config = get<ActivityState>(ActivityState::class.java, named("config_module")).config
        // Collects every callback call, so single() below fails if the refusal is reported zero
        // times or more than once.
        val reported = mutableListOf<Pair<String, ApiException?>>()
        config.SDKInitCallBack = object : SdkInitCallback {
            override fun onInitResult(status: String, error: ApiException?) {
                reported += status to error
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserValidationActivity::class.java)

        // setup() drives create, start and resume synchronously, so any dialog shown during
        // startup exists once it returns.
        Robolectric.buildActivity(UserValidationActivity::class.java, intent).setup()

        // The latest dialog shown in the process; the cast fails if the refusal came as another
        // dialog type.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("API or Secret Key is null or Empty",
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals("SDK_INIT_FAILED", reported.single().first)
        assertFalse(config.isSDKValidated)
    }
}

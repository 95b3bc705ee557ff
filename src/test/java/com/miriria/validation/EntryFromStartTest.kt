package com.miriria.validation

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.api.UserService
import app.network.ApiResult
import callbacks.SdkInitCallback
import com.miriria.domain.entities.signin.SignInReq
import config.ActivityState
import error.ApiException
import fenvedex.tv.StartProgram
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import signin.UserAuthenticationInteractor

/**
 * The SDK's entry from the program's start: MainApplication's Koin pointed at the backend
 * replacement (stubs/backend/BackendServer), as tools/start runs it.
 */
@RunWith(RobolectricTestRunner::class)
class EntryFromStartTest {
    companion object {
        /** The same setting the start command gives MainApplication (before the application is created). */
        @BeforeClass @JvmStatic
        fun startBackend() {
            System.setProperty("miriria.base.url", backend.BackendServer.start())
        }
    }

    private val config get() = get<ActivityState>(ActivityState::class.java, named("config_module")).sdkConfig

    @Test
    fun sdkKeyRefusedByTheBackendIsShownAndReported() {
        val reported = mutableListOf<Pair<String, ApiException?>>()
        config.SDKInitCallBack = object : SdkInitCallback {
            override fun onInitResult(status: String, error: ApiException?) {
                reported += status to error
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserValidationActivity::class.java)
            .putExtra("apiKey", "k").putExtra("secretKey", "s")

        Robolectric.buildActivity(UserValidationActivity::class.java, intent).setup()
        val deadline = System.currentTimeMillis() + 5000
        while (reported.isEmpty() && System.currentTimeMillis() < deadline) StartProgram.idle(20)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Invalid SDK key", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("SDK_INIT_FAILED", reported.single().first)
        assertFalse(config.isSDKValidated)
    }

    @Test
    fun signInBehindTheKeyCheckThenASignedInCallUsesTheSession() {
        config.isSDKValidated = true // behind the key check, as the start option sets it
        var error: Throwable? = Throwable("no answer")
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = "secret1", email = "asha@example.test")) { e, _, _ ->
            error = e
        }
        assertNull(error)

        val details = runBlocking { get<UserService>(UserService::class.java).getUserDetails("") }

        assertTrue(details.toString(), details is ApiResult.Success)
        assertEquals("asha", (details as ApiResult.Success).data.userProfile!!.userName)
    }
}

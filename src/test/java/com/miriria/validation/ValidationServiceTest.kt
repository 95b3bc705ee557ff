/*
 * Tests the SDK key check from two ends: the WorkManager worker and the repository the check goes
 * through. The first test builds WorkerParameters by hand with empty apiKey and secretKey input
 * and calls doWork directly. The worker is expected to return success while the refusal arrives
 * separately through the config's init callback. The second test queues a 403 on the rule's mock
 * server, then checks both the HTTP request the repository sends and the failure it returns.
 */
package com.miriria.validation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.result.Result2
import callbacks.SdkInitCallback
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.validation.worker.ValidationService
import config.ActivityState
import error.ApiException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import session.ValidationRepository
import signin.SdkKoinRule
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ValidationServiceTest {
    @get:Rule
    val sdk = SdkKoinRule()

    @Test
    fun startWithoutKeysIsRefusedThroughTheInitCallback() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = get<ActivityState>(ActivityState::class.java, named("config_module")).config
        // Released by the callback; the wait loop below stops early once the count reaches zero.
        val done = CountDownLatch(1)
        var status: String? = null
        var error: ApiException? = null
        // Installed before doWork runs, so the refusal reported through the shared config reaches
        // this callback.
        config.SDKInitCallBack = object : SdkInitCallback {
            override fun onInitResult(status: String, error: ApiException?) {
                statusAndError(status, error)
                done.countDown()
            }

            fun statusAndError(s: String, e: ApiException?) {
                status = s
                error = e
            }
        }

        // The run WorkManager makes of the request the host enqueues with the two keys (its scheduler
        // does not fire under Robolectric).
        val executor = Executors.newSingleThreadExecutor()
        // Positional arguments in order: a random work id, the two empty keys as input data, no
        // tags, default runtime extras, run attempt 1, one single-thread executor used for both
        // background and task execution, the default worker factory, and progress and foreground
        // updaters whose futures are never completed.
        val params = WorkerParameters(UUID.randomUUID(), workDataOf("apiKey" to "", "secretKey" to ""), emptyList(),
            WorkerParameters.RuntimeExtras(), 1, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() },
            { _, _, _ -> SettableFuture.create<Void>() })
        // Success is expected even though the keys are refused, because the refusal comes only
        // through the callback.
        assertEquals(ListenableWorker.Result.success(), runBlocking { ValidationService(context, params).doWork() })

        // Polls for up to 10 s. Each turn drains the main looper, in case the callback is posted
        // there, then blocks 20 ms on the latch.
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            done.await(20, TimeUnit.MILLISECONDS)
        }
        // Zero means the callback fired before the deadline; a timeout leaves the count at 1 and
        // fails here.
        assertEquals(0L, done.count)
        assertEquals("SDK_INIT_FAILED", status)
        assertEquals("API or Secret Key is null or Empty", error!!.errorMessage)
        assertFalse(config.isSDKValidated)
    }

    @Test
    fun keyCheckRefusalComesBackAsAFailure() {
        // A 403 with a failure body; the repository is expected to turn its statusMessage into the
        // ApiException's errorMessage.
        sdk.server.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"statusCode":403,"statusMessage":"Invalid SDK key","status":"failure"}"""))

        // first() takes only the flow's first emission, which is the result for this single
        // request.
        val result = runBlocking {
            get<ValidationRepository>(ValidationRepository::class.java)
                .execute(UserValidationRequest("sig", "5001.0.5-aha", "android", "1", "dev-1", "key-1"))
                .first()
        }

        val request = sdk.server.takeRequest()
        // The last request field (key-1) travels as the api-key query parameter and the first
        // (sig) as the access_token header.
        assertEquals("/v1/sdk/initialize?api-key=key-1", request.path)
        assertEquals("sig", request.getHeader("access_token"))
        assertEquals("Invalid SDK key", ((result as Result2.Failure).exception as ApiException).errorMessage)
    }
}

package feed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.network.work.NetworkWorkScheduler
import com.miriria.presentation.workmanegers.NetworkWorkManager
import feedstate.ConnectionQuality
import feedstate.FeedState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class NetworkWorkSchedulerTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun workerRatesTheLoopbackTestDownloadAndSchedulesTheNextRun() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What the manifest's androidx.startup provider does on a device (Robolectric starts no providers).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), WorkManagerTaskExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())))
        // As VerticalFeedFragment starts it in a fresh process (an earlier test's feed may have kept its WorkManager).
        NetworkWorkScheduler::class.java.getDeclaredField("workManager").apply { isAccessible = true }.set(null, null)
        NetworkWorkScheduler.initialize(context)
        NetworkWorkScheduler.scheduleWork(1L)
        FeedState.activeHandler = ConnectionQuality.POOR

        // WorkManager's run of the scheduled request (its scheduler does not fire under Robolectric).
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() })
        val result = NetworkWorkManager(context, params).doWork()
        assertEquals(ListenableWorker.Result.success(), result)

        val deadline = System.currentTimeMillis() + 10_000
        while (FeedState.activeHandler == ConnectionQuality.POOR && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // A loopback download is fast.
        assertEquals(ConnectionQuality.EXCELLENT, FeedState.activeHandler)
        val queued = WorkManager.getInstance(context).getWorkInfosByTag("NetworkWorkManagers").get()
        assertTrue(queued.size >= 2)
        NetworkWorkScheduler.cancelWork()
        executor.shutdown()
        // The test's WorkManager goes with it: its delayed runs would start on later tests' loopers.
        WorkManagerImpl.setDelegate(null)
    }
}

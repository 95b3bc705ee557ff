/*
 * Schedules and cancels delayed one-time runs of NetworkWorkManager through a WorkManager held in
 * a process-wide singleton. Call initialize first; until then, scheduling and cancelling silently
 * do nothing.
 */
package app.network.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.miriria.presentation.workmanegers.NetworkWorkManager
import java.util.concurrent.TimeUnit

object NetworkWorkScheduler {

    private var workManager: WorkManager? = null

    fun initialize(context: Context) {
        if (workManager == null) {
            workManager = WorkManager.getInstance(context)
        }
    }

    fun scheduleWork(seconds: Long) {
        val networkWork = OneTimeWorkRequest.Builder(NetworkWorkManager::class.java)
            .addTag("NetworkWorkManagers")
            .setInitialDelay(seconds, TimeUnit.SECONDS)
            .build()

        // Each call enqueues a separate request, so repeated calls stack up; cancelWork removes
        // all of them through the shared tag.
        workManager?.enqueue(networkWork)
    }

    fun scheduleDefault() {
        scheduleWork(60L)
    }

    fun cancelWork() {
        workManager?.cancelAllWorkByTag("NetworkWorkManagers")
    }
}

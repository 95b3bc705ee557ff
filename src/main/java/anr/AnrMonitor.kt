/*
 * Polls the system every 500 ms for a not-responding state in this app's own process, and saves an
 * AnrReport for each new main-thread stack trace. start() schedules checkAnr on one background
 * thread, checkAnr gets the ActivityManager from the application context, and reportAnrs filters
 * the error-state list and writes reports through AnrReport.Builder. The last saved trace is kept
 * in lastReport, so a hang seen again on later polls gives one report. Each entry point first asks
 * FensaTix whether this class is marked crashed, and if so does nothing.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import fensatix.FensaTix
import reports.AnrReport
import reports.ReportStore
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal object AnrMonitor {
    private val uid = Process.myUid()
    /**
     * Trace text of the last saved report, compared with each new trace so a hang that lasts
     * across several polls is saved once.
     */
    private var lastReport = ""
    /**
     * A single thread runs every check in turn, so two checks never overlap.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val checkRunnable = Runnable { checkAnr() }

    private fun checkAnr() {
        // Once FensaTix marks this class crashed, every entry point returns at once.
        if (FensaTix.isCrashed(AnrMonitor::class.java)) {
            return
        }
        // Exceptions are dropped; only other Throwables, such as Errors, reach FensaTix.
        try {
            val context = FacebookSdk.getApplicationContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrs(am)
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrMonitor::class.java)
        }
    }

    @JvmStatic
    fun reportAnrs(am: ActivityManager?) {
        if (FensaTix.isCrashed(AnrMonitor::class.java)) {
            return
        }
        try {
            // A null manager, or a null error-state list when no process is in error, ends the
            // pass without a report.
            val processes = am?.processesInErrorState ?: return
            for (info in processes) {
                if (info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue
                }
                // Only entries with this app's uid count, so hangs in other apps are skipped.
                if (info.uid != uid) {
                    continue
                }
                val thread = Looper.getMainLooper().thread
                val trace = ReportStore.getThreadStackTrace(thread)
                // If two polls 500 ms apart land in the same hang, they give the same trace, and
                // the second poll is skipped here.
                if (trace == lastReport || !ReportStore.isAnr(thread)) {
                    continue
                }
                lastReport = trace
                AnrReport.Builder.create(info.shortMsg, trace).save()
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrMonitor::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isCrashed(AnrMonitor::class.java)) {
            return
        }
        try {
            // No initial delay, then a new run every 500 ms at a fixed rate.
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrMonitor::class.java)
        }
    }
}

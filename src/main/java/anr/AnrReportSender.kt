/*
 * Starts ANR handling once per process and uploads stored ANR reports. init() runs its body at
 * most once because of the started flag. It sends pending reports when FacebookSdk.p() is true,
 * then starts AnrMonitor. sendReports() loads the report files, keeps the valid ones, sorts them
 * with AnrReport.compare, and uploads at most the first five under "anr_reports". onUploadResponse
 * deletes the local report files once the server answers with no error and with success set to
 * true. Failures go to FensaTix, and once this class is marked crashed every method returns early.
 */
package anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import common.Utility
import fensatix.FensaTix
import reports.AnrReport
import reports.ReportStore
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

internal object AnrReportSender {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun init() {
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return
        }

        try {
            // getAndSet returns the previous value, so every call after the first sees true and
            // leaves. This keeps AnrMonitor from being scheduled again.
            if (started.getAndSet(true)) {
                return
            }
            if (FacebookSdk.p()) {
                sendReports()
            }
            AnrMonitor.start()
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return
        }

        try {
            // While Utility.isRestricted() is true, no report is read or sent.
            if (Utility.isRestricted()) {
                return
            }

            val reports = ReportStore.getReportFiles()
                .map { f -> AnrReport.Builder.fromFile(f) }
            val validReports = arrayListOf<AnrReport>().apply {
                addAll(reports.filter { r -> r.isValid })
            }.sortedWith(Comparator { o1, o2 ->
                if (FensaTix.isCrashed(AnrReportSender::class.java)) {
                    0
                } else {
                    try {
                        o1.compare(o2)
                    } catch (e: Throwable) {
                        FensaTix.reportCrash(e, AnrReportSender::class.java)
                        0
                    }
                }
            })

            val reportsToSend = JSONArray()
            // For example, 8 valid reports give 5 entries, and 3 give 3.
            val n = min(validReports.size, 5)
            for (i in 0 until n) {
                reportsToSend.put(validReports[i])
            }

            ReportStore.uploadReports("anr_reports", reportsToSend) { response ->
                onUploadResponse(validReports, response)
            }
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }

    private fun onUploadResponse(validReports: List<AnrReport>, response: GraphResponse) {
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return
        }

        try {
            // Delete local copies if server has received the reports
            val error = response.b()
            // Deletion needs both a null error and success set to true. A null body skips
            // deletion. A missing or non-boolean success throws JSONException, which is ignored,
            // so the files stay on disk.
            if (error == null) {
                val result = response.jsonObject
                if (result?.getBoolean("success") == true) {
                    validReports.forEach { report ->
                        report.delete()
                    }
                }
            }
        } catch (e: JSONException) {
            // ignore
        } catch (e: Throwable) {
            FensaTix.reportCrash(e, AnrReportSender::class.java)
        }
    }
}

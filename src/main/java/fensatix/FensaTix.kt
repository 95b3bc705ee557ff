/*
 * Keeps a weakly held set of objects whose code failed. Once enable has been called, reportCrash
 * records each failure, saves a crash report when c0_2.p() is true, and passes the throwable to
 * reportOnMainThread. reportOnMainThread posts a main-thread runnable only when shouldRethrow is
 * true. That runnable wraps the throwable in a RuntimeException and sends it back through
 * reportCrash, with itself as the crashed object.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.c0_2
import crashreport.CrashReport
import crashreport.CrashReportUtils
import java.util.Collections
import java.util.WeakHashMap

/** Remembers the objects whose code crashed and reports those crashes. */
object FensaTix {

    /**
     * Weak keys let an entry disappear once its object is garbage-collected, so isCrashed never
     * keeps an object alive.
     */
    private val crashedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var isEnabled = false

    @JvmStatic
    fun enable() {
        isEnabled = true
    }

    @JvmStatic
    fun isCrashed(obj: Any): Boolean {
        return crashedObjects.contains(obj)
    }

    @JvmStatic
    fun reportCrash(t: Throwable, obj: Any) {
        if (!isEnabled) return
        crashedObjects.add(obj)
        if (c0_2.p()) {
            CrashReportUtils.process(t)
            CrashReport.Builder.build(t, CrashReport.Type.FensaTix).save()
        }
        reportOnMainThread(t)
    }

    @JvmStatic
    fun shouldRethrow(): Boolean {
        return false
    }

    /** Rethrows the crash on the main thread when rethrowing is turned on. */
    @JvmStatic
    fun reportOnMainThread(throwable: Throwable) {
        if (shouldRethrow()) {
            val myRunnable = object : Runnable {
                override fun run() {
                    if (isCrashed(this)) return

                    try {
                        throw RuntimeException(throwable)
                    } catch (e: Throwable) {
                        reportCrash(e, this)
                    }
                }
            }
            Handler(Looper.getMainLooper()).post((myRunnable))
        }
    }
}

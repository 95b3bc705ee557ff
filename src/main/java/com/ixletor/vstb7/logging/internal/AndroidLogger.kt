/*
 * Sends messages to Android's Log at verbose, debug, info, warn or error priority, filtered by
 * level. The nested builder collects the tag, verbose mask and prefix flag, then creates a logger
 * whose settings never change. Each call checks the level first, and only then evaluates the lazy
 * message and adds any call site prefix.
 */
package com.ixletor.vstb7.logging.internal

import android.util.Log

import com.ixletor.vstb7.internal.FoundationInternals
import com.ixletor.vstb7.logging.Logger

// The call site prefix "[Class:method@line] " is added to trace/debug/info/warn messages only when
// prefixCallSiteInfo is set, which the builder allows in debug builds only. Error messages always carry it.

internal class AndroidLogger private constructor(
    override val tag: String,
    override val verboseMask: Int,
    private val prefixCallSiteInfo: Boolean,
) : Logger {

    /**
     * @suppress
     */
    class AndroidBuilder : Logger.Builder() {
        /**
         * Defaults to the build type, so release loggers start without the prefix.
         */
        override var prefixCallSiteInfo: Boolean = FoundationInternals.isDebugBuild()

        /**
         * @suppress
         */
        override fun prefixCallSiteInfo(truthValue: Boolean): AndroidBuilder {
            // In release builds the requested value is ignored and the flag stays false.
            if (FoundationInternals.isDebugBuild()) {
                this.prefixCallSiteInfo = truthValue
            }
            return this
        }

        override fun build(): AndroidLogger {
            return AndroidLogger(this.tag, this.verboseMask, this.prefixCallSiteInfo)
        }
    }

    // Inlined, so stack frame 1 is the caller of the logging method.
    private inline fun applyCallSiteInfo(debugBuild: Boolean = false, a: () -> String?): String {
        if (debugBuild || prefixCallSiteInfo)
        {
            // The stack trace is captured only when a prefix is needed, because building one is
            // costly.
            val stackTrace = Throwable().stackTrace
            val fullClassName = stackTrace[1].className
            // Drops everything up to the first dot: "com.example.Foo" becomes "example.Foo". With
            // no dot, indexOf gives -1 and the whole name is kept.
            val shortClassName = fullClassName.substring(stackTrace[1].className.indexOf(".") + 1)
            val methodName = stackTrace[1].methodName
            val lineNumber = stackTrace[1].lineNumber
            // A null message becomes an empty string, so the prefix alone is still logged.
            var str: String? = a()
            if (str == null) str = ""
            return "[$shortClassName:$methodName@$lineNumber] $str"
        }
        else {
            var str: String? = a()
            if (str == null) str = ""
            return str
        }
    }

    private inline fun applyFilter(level: Logger.Level, a: () -> Unit) {
        if (isLevelEnabled(level)) a()
    }

    /**
     * The level check runs first, so a disabled level never calls the lambda or captures a stack
     * trace.
     */
    override fun trace(lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.TRACE)) { Log.v(tag, applyCallSiteInfo { lazyMessage() }) } }
    override fun debug(lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.DEBUG)) { Log.d(tag, applyCallSiteInfo { lazyMessage() }) } }
    override fun info (lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.INFO)) { Log.i(tag, applyCallSiteInfo { lazyMessage() }) } }
    override fun warn (lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.WARN)) { Log.w(tag, applyCallSiteInfo { lazyMessage() }) } }
    /**
     * Passing true adds the prefix even when the builder turned it off.
     */
    override fun error(lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.ERROR)) { Log.e(tag, applyCallSiteInfo(true) { lazyMessage() }) } }

    override fun error(e: Throwable, lazyMessage: () -> String?) { if (isLevelEnabled(Logger.Level.ERROR)) { Log.e(tag, applyCallSiteInfo(true) { lazyMessage() }, e) } }

    override fun isLevelEnabled(level: Logger.Level) = super.isLevelEnabled(level)
}

/*
 * Writes each enabled log call as one line made of the level's first letter, the tag and the
 * message. ERROR goes to standard error and every other level to standard output, with any
 * throwable's stack trace printed after its line on the same stream.
 */
package com.ixletor.vstb7.logging.internal

import com.ixletor.vstb7.logging.Logger

/**
 * A [Logger] that prints to standard output/error, for hosts without android.util.Log
 * (modelled on [AndroidLogger]).
 */
internal class GenericLogger private constructor(
    override val tag: String,
    override val verboseMask: Int
) : Logger {

    /**
     * @suppress
     */
    class Builder : Logger.Builder() {
        override fun build(): GenericLogger = GenericLogger(this.tag, this.verboseMask)
    }

    private fun print(level: Logger.Level, message: String?, throwable: Throwable? = null) {
        val stream = if (level == Logger.Level.ERROR) System.err else System.out
        // A null message prints as empty text after the tag; for example, debug on tag NET with a
        // null message gives "D/NET: ".
        stream.println("${level.name.first()}/$tag: ${message ?: ""}")
        throwable?.printStackTrace(stream)
    }

    /**
     * The message lambda runs only when isLevelEnabled passes, so a disabled level never builds
     * its string.
     */
    override fun trace(message: () -> String?) { if (isLevelEnabled(Logger.Level.TRACE)) print(Logger.Level.TRACE, message()) }
    override fun debug(message: () -> String?) { if (isLevelEnabled(Logger.Level.DEBUG)) print(Logger.Level.DEBUG, message()) }
    override fun info(message: () -> String?) { if (isLevelEnabled(Logger.Level.INFO)) print(Logger.Level.INFO, message()) }
    override fun warn(message: () -> String?) { if (isLevelEnabled(Logger.Level.WARN)) print(Logger.Level.WARN, message()) }
    override fun error(message: () -> String?) { if (isLevelEnabled(Logger.Level.ERROR)) print(Logger.Level.ERROR, message()) }
    override fun error(throwable: Throwable, message: () -> String?) { if (isLevelEnabled(Logger.Level.ERROR)) print(Logger.Level.ERROR, message(), throwable) }
}

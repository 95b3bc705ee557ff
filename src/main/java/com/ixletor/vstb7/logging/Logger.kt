package com.ixletor.vstb7.logging

/**
 * Logger interface for recording log statements
 */
interface Logger {

    /**
     * The tag to identify all log statements from this logger
     */
    val tag: String

    /**
     * Bit mask of the enabled [Level]s
     */
    val verboseMask: Int

    /**
     * Check if a given [Level] is enabled
     *
     * @param level [Level] to check if enabled
     * @return `true` if enabled, `false` otherwise
     */
    fun isLevelEnabled(level: Level): Boolean = (verboseMask and level.mask) == level.mask

    /**
     * Log a message at [Level.DEBUG]
     *
     * @param message block that returns message for the log statement
     */
    fun debug(message: () -> String?)

    /**
     * Log a message at [Level.ERROR]
     *
     * @param message block that returns message for the log statement
     */
    fun error(message: () -> String?)

    /**
     * Log a message and exception at [Level.ERROR]
     *
     * @param throwable exception to log
     * @param message block that returns message for the log statement
     */
    fun error(throwable: Throwable, message: () -> String?)

    /**
     * Log a message at [Level.INFO]
     *
     * @param message block that returns message for the log statement
     */
    fun info(message: () -> String?)

    /**
     * Log a message at [Level.TRACE]
     *
     * @param message block that returns message for the log statement
     */
    fun trace(message: () -> String?)

    /**
     * Log a message at [Level.WARN]
     *
     * @param message block that returns message for the log statement
     */
    fun warn(message: () -> String?)

    /**
     * Builder class to help configure and initialize a [Logger]
     */
    abstract class Builder {

        protected var tag = "FL"

        protected open var prefixCallSiteInfo = false

        // Default mask is 1|2|4 = 7, which enables ERROR, WARN and INFO.
        protected var verboseMask: Int = Level.ERROR.mask or
            Level.WARN.mask or
            Level.INFO.mask

        /**
         * Set the enabled verbose levels including the specified `maxVerboseLevel` and all previously defined levels
         *
         * @param maxVerboseLevel `Level.ERROR` = Error, `Level.WARN` = Warning,
         * `Level.INFO` = Info, `Level.DEBUG` = Debug, `Level.TRACE` = Trace
         */
        fun maxVerboseLevel(maxVerboseLevel: Level) = apply {
            // ERROR stays enabled whatever the argument. The loop then adds every level declared
            // at or before maxVerboseLevel. For example, DEBUG gives 1|2|4|8 = 15 and TRACE gives
            // 31.
            verboseMask = Level.ERROR.mask

            // Relies on declaration order in Level, so reordering the enum changes which levels
            // this enables.
            Level.values().forEach { level ->
                if (level.ordinal <= maxVerboseLevel.ordinal) {
                    // Each level owns a distinct bit, so or-ing accumulates levels without
                    // clearing earlier ones.
                    verboseMask = verboseMask or level.mask
                }
            }
        }

        /**
         * Set if you can prefix the message to be logged with the call site info, such as the file, line, and method
         *
         * @param truthValue Use call site info if `true`, `false` otherwise
         */
        open fun prefixCallSiteInfo(truthValue: Boolean) = apply {
            prefixCallSiteInfo = truthValue
        }

        /**
         * Set the tag to identify the source of a log statement
         *
         * @param tag tag
         */
        fun tag(tag: String) = apply {
            this.tag = tag
        }

        /**
         * Set the enabled verbose levels
         *
         * @param enabledVerboseLevels `Level.ERROR` = Error, `Level.WARN` = Warning,
         * `Level.INFO` = Info, `Level.DEBUG` = Debug, `Level.TRACE` = Trace
         */
        fun verboseLevels(vararg enabledVerboseLevels: Level) = apply {
            // Replaces the mask instead of adding to it. A call with no arguments gives 0, which
            // disables every level, ERROR included. Passing WARN and DEBUG gives 2|8 = 10.
            val verboseLevel = enabledVerboseLevels.fold(0) { verboseLevel, level -> verboseLevel or level.mask }
            this.verboseMask = verboseLevel
        }

        /**
         * End the builder chain, validate and trigger initialization of [Logger]
         *
         * @return The resulting [Logger] from the [Builder]
         */
        abstract fun build(): Logger
    }

    /**
     * Enum representing verbosity levels for log statements
     */
    enum class Level(val mask: Int) {
        /** Logs an error message */
        ERROR(1 shl 0),

        /** Logs a warning message */
        WARN(1 shl 1),

        /** Logs a info message */
        INFO(1 shl 2),

        /** Logs a debug message */
        DEBUG(1 shl 3),

        /** Logs a trace message */
        TRACE(1 shl 4)
    }

    /**
     * The Builder's own default mask also enables WARN and INFO, not just this level.
     */
    companion object {
        /**
         * @constant Default logger level
         * @value Level.ERROR
         */
        val DEFAULT_LOGGER_LEVEL = Level.ERROR
    }
}

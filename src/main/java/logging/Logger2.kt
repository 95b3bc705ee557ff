package logging

import android.util.Log

/**
 * The SDK's debug log, written to logcat under the tag "MiriRia" (or the name given to getLogger).
 */
object Logger2 {
    private const val TAG = "MiriRia"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun getLogger(name: String): NamedLogger = NamedLogger(name)

    class NamedLogger(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }

        fun info(message: String) {
            Log.i(tag, message)
        }
    }
}

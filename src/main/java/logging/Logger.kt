package logging

import android.util.Log

/**
 * Formatted logcat messages of the SDK's services and screens (String.format arguments).
 */
object Logger {
    private const val TAG = "MiriRia"

    fun log(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}

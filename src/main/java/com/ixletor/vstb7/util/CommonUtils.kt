/*
 * Groups small helpers: display size from the application context, turning a nullable value or
 * error into a Result, converting epoch milliseconds to and from UTC ISO-8601 text, HH:MM:SS
 * formatting, and rendering a stack trace as text. The display lookup takes its context from
 * getApplicationContext, which reads the current Application by reflection.
 */
package com.ixletor.vstb7.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import com.ixletor.vstb7.async.Result

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * computeDisplayDimensions
 * This returns the dimensions of the display in the form of (width, height) as a Pair.
 *
 * @return (width: Int, height: Int)
 */
internal fun computeDisplayDimensions(): Pair<Int, Int> {
    val windowManager = getApplicationContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val displayMetrics = DisplayMetrics()

    // If the window manager or its display is null, the metrics stay as constructed, so the
    // returned pair is (0, 0).
    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    
    return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

@Suppress("unused")
internal fun <T: Any, R: Any> convertToResult(data: T? = null, error: R? = null): Result<T, R> = when {
    // Data takes priority, so convertToResult(1, "e") yields Success(1); passing both as null
    // throws.
    data != null -> Result.Success(data)
    error != null -> Result.Failure(error)
    else -> throw IllegalArgumentException("Required value was null.")
}

@Suppress("unused")
internal fun epochTimeToIso8601UTCDate(epochTime: Long): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
    // Without UTC the formatter would print local time under a literal Z; for example, 0 becomes
    // "1970-01-01T00:00:00Z", and milliseconds are dropped.
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date = Date(epochTime)
    return simpleDateFormat.format(date)
}

/**
 * formatTimeInHHMMSS
 *
 * @return String formatted as HH:MM:SS
 */
@Suppress("unused")
internal fun formatTimeInHHMMSS(timeMs: Long) = String.format(
    "%02d:%02d:%02d",
    TimeUnit.MILLISECONDS.toHours(timeMs),
    TimeUnit.MILLISECONDS.toMinutes(timeMs) % 60,
    TimeUnit.MILLISECONDS.toSeconds(timeMs) % 60
)

// Reads the current Application through the hidden ActivityThread API
@SuppressLint("PrivateApi")
internal fun getApplicationContext(): Context {
    val activityThread = Class.forName("android.app.ActivityThread")
    // currentApplication is static, so it is invoked with a null receiver.
    return (activityThread.getMethod("currentApplication").invoke(null) as Application).applicationContext
}

@Suppress("unused")
internal fun iso8601UTCDateToEpochTime(iso8601Date: String): Long {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // Text that does not match the pattern throws ParseException; for example,
    // "1970-01-01T00:00:10Z" gives 10000.
    return checkNotNull(simpleDateFormat.parse(iso8601Date)).time
}

/**
 * @return A stack trace in a string format. E.g.: "java.lang.RuntimeException ...".
 */
@Suppress("unused")
internal fun Throwable.stackTraceString(): String {
    val exception = StringWriter()
    printStackTrace(PrintWriter(exception))
    return exception.toString()
}

/*
 * Fetches a VMAP XML document over HTTP and turns it into Brightcove extension data plus a list of
 * ad cue points, reporting through Callback completions. downloadAndParseVMAPContent chains
 * downloadVMAPDocument into parseVMAPContent. parseVMAPContent runs the extensions parser and then
 * the cue point parser on the same XML string. An error at any stage goes straight to the caller's
 * callback with null content. A suspend overload wraps the callback form and returns content and
 * error as a pair instead of throwing. Two helpers convert time strings to milliseconds: one for
 * seconds with an optional fraction, one for clock times.
 */
package com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util

import android.os.Build
import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.player.ad.brightcove.defaultPlayerLogger
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.VMAPAdCuePointParser
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.VMAPBrightcoveExtensionsParser
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePoint
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveExtension
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.xmlpull.v1.XmlPullParser

fun downloadAndParseVMAPContent(vmapURL: String, callback: Callback<Pair<BrightcoveExtension, List<BrightcoveAdCuePoint>>, Error>) {
    downloadVMAPDocument(vmapURL) { vmapXML, error ->
        if (error != null) {
            callback.complete(null, error)
            return@downloadVMAPDocument
        }

        if (vmapXML != null) {
            // Parsing starts only after a download that reported no error and returned a body.
            parseVMAPContent(vmapXML) { parsedContent, error ->
                if (error != null) {
                    callback.complete(null, error)
                    return@parseVMAPContent
                }

                callback.complete(parsedContent, null)
            }
        }
    }
}

suspend fun downloadAndParseVMAPContent(vmapURL: String): Pair<Pair<BrightcoveExtension, List<BrightcoveAdCuePoint>>?, Error?> {
    // The returned pair holds the parsed content or the error, so callers inspect its second
    // element rather than catching an exception.
    return suspendCancellableCoroutine { continuation ->
        downloadAndParseVMAPContent(vmapURL) { parsedContent, error ->
            continuation.resume(Pair(parsedContent, error))
        }
    }
}

fun downloadVMAPDocument(vmapURL: String, callback: Callback<String, Error>) {
    val client = FoundationFactory.defaultPlatformHttpClient()
    // A new scope on Dispatchers.Default is made for each call, so the callback runs on a
    // background thread and callers must switch threads before touching the UI.
    val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    coroutineScope.launch {
        val call = client.callWith(Unit::class, String::class) {
            url(vmapURL)
        }

        when (val result = call.awaitResult()) {
            is Result.Success -> {
                callback.complete(result.value, null)
            }
            is Result.Failure -> {
                // The network failure message is only traced, and the callback gets a fixed
                // generic error rather than the underlying cause.
                defaultPlayerLogger.trace { "VMAP document fetch failure result: ${result.value.message}" }
                callback.complete(null, Error.create(265473, "Unable to return VMAP response from the network request"))
            }
        }
    }
}

fun parseBrightcoveExtensionsTimeStringFormatToMilliseconds(time: String): Double {
    // The "." and fraction are optional. Digits after the dot are a fraction of a second,
    // e.g. "12.5" or "12.500" gives 12000 + 500 = 12500.0.
    val seconds = time.substringBefore(".")
    // With no dot the fraction defaults to "0", so "12" gives 12000.0.
    val milliSeconds = time.substringAfter(".", "0")
    // A seconds part that is not a whole number makes toLong throw NumberFormatException.
    return TimeUnit.SECONDS.toMillis(seconds.toLong()) + "0.$milliSeconds".toDouble() * 1000
}

fun parseTimeStringFormatToMilliseconds(time: String): Double {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and later the ISO local time becomes nanoseconds since midnight, then
        // milliseconds, e.g. "01:02:03.5" gives 3723500.0.
        return TimeUnit.NANOSECONDS.toMillis(LocalTime.parse(time).toNanoOfDay()).toDouble()
    }

    // Older devices try these patterns in order, most precise first, and the first one that parses
    // wins.
    val formats = listOf(
        SimpleDateFormat("HH:mm:ss.SSSS", Locale.getDefault()),
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()),
        SimpleDateFormat("HH:mm", Locale.getDefault()),
        SimpleDateFormat("HH", Locale.getDefault())
    )

    // UTC makes the parsed epoch time equal the time since midnight, e.g. "00:01:30" gives
    // 90000.0.
    val utc = TimeZone.getTimeZone("UTC")
    for (format in formats) {
        try {
            format.timeZone = utc
            return format.parse(time)?.time?.toDouble() ?: -1.0
        } catch (e: Exception) {
            val pattern = format.toPattern()
            defaultPlayerLogger.trace { e.localizedMessage?.let { "$it for date format $pattern" } }
        }
    }

    // -1.0 signals that no pattern matched.
    return -1.0
}

fun parseVMAPContent(vmapXML: String, callback: Callback<Pair<BrightcoveExtension, List<BrightcoveAdCuePoint>>, Error>) {
    VMAPBrightcoveExtensionsParser.parse(vmapXML) { brightcoveExtension, error ->
        if (error != null) {
            callback.complete(null, error)
            return@parse
        }
        if (brightcoveExtension != null) {
            // The cue point parser reads the same XML string again and runs only once the
            // extensions parsed without error.
            VMAPAdCuePointParser.parse(vmapXML) { cuePoints, error ->
                if (error != null) {
                    callback.complete(null, error)
                    return@parse
                }
                if (cuePoints != null) {
                    // Both results are paired and delivered only here.
                    callback.complete(Pair(brightcoveExtension, cuePoints), null)
                }
            }
        }
    }
}

/**
 * Whether the parser is on the start tag [name], whatever its namespace prefix.
 */
internal fun XmlPullParser.isStartTagIgnorePrefix(name: String): Boolean =
    com.ixletor.vstb7.util.isStartTagIgnorePrefix(this, name)

/**
 * Whether the parser is on the end tag [name], whatever its namespace prefix.
 */
internal fun XmlPullParser.isEndTagIgnorePrefix(name: String): Boolean =
    com.ixletor.vstb7.util.isEndTagIgnorePrefix(this, name)

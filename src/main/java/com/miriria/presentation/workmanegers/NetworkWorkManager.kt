/*
 * Worker that estimates connection quality by downloading a test file and timing it. doWork first
 * calls NetworkWorkScheduler.scheduleDefault, then enqueues an OkHttp request to a URL read from
 * Koin properties. The response callback counts the bytes read and measures the elapsed time since
 * the request started. It then stores a POOR, GOOD or EXCELLENT rating in FeedState.activeHandler.
 */
package com.miriria.presentation.workmanegers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import feedstate.ConnectionQuality
import feedstate.FeedState
import app.network.work.NetworkWorkScheduler

import org.koin.core.context.GlobalContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import kotlin.math.roundToInt

class NetworkWorkManager(ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    /**
     * Each worker instance builds its own OkHttpClient.
     */
    private var httpClient: OkHttpClient
    private var requestStartTime: Long = 0
    private var downloadSize: Long = 0
    /**
     * Upper bounds compared against downloadSpeedKbps: up to 20 is POOR, up to 550 GOOD, anything
     * above EXCELLENT.
     */
    private val poorThreshold = 20
    private val goodThreshold = 550
    private val excellentThreshold = 2000
    init {
        httpClient = OkHttpClient()
    }

    override fun doWork(): ListenableWorker.Result {
        NetworkWorkScheduler.scheduleDefault()
        downloadTestImage()
        // The call is enqueued asynchronously, so success is reported before the download finishes
        // and whatever its outcome.
        return ListenableWorker.Result.success()
    }

    private fun downloadTestImage() {
        val request = Request.Builder()
            .url(GlobalContext.get().getProperty<String>("miriria_network_test_url").orEmpty())
            .build()
        // Taken before enqueueing, so the measured time includes queueing and connection setup as
        // well as transfer.
        requestStartTime = System.currentTimeMillis()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // A non-success response ends the callback with this exception, and no rating
                    // is stored.
                    throw IOException("Unexpected code " + response)
                } else {
                    val responseBody: ResponseBody? = response.body
                    val inputStream: InputStream? = responseBody?.byteStream()
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    try {
                        val buffer = ByteArray(1024)
                        while (inputStream!!.read(buffer) != -1) {
                            byteArrayOutputStream.write(buffer)
                        }
                        byteArrayOutputStream.toByteArray()
                        // Counts the bytes accumulated in the output stream.
                        downloadSize = byteArrayOutputStream.size().toLong()
                    } finally {
                        inputStream!!.close()
                    }
                    // Elapsed wall-clock time in milliseconds.
                    val requestDuration = Math.floor((System.currentTimeMillis() - requestStartTime).toDouble())
                    // It depends only on duration: 500 ms gives 1024 / 0.5 = 2048, above 2000, so
                    // EXCELLENT. 4000 ms gives 256, so GOOD.
                    val downloadSpeedKbps = (1024 / (requestDuration / 1000)).roundToInt()
                    val downloadSpeedKBps = (downloadSize / requestDuration).roundToInt()
                    if (downloadSpeedKbps <= poorThreshold) {
                        FeedState.activeHandler = ConnectionQuality.POOR
                    } else if (downloadSpeedKbps <= goodThreshold) {
                        FeedState.activeHandler = ConnectionQuality.GOOD
                    } else {
                        FeedState.activeHandler = ConnectionQuality.EXCELLENT
                    }
                }
            }
        })
    }
}

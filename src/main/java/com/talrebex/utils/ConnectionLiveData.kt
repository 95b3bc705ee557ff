/*
 * Publishes one shared, mutable AppNetworkInfo as LiveData whenever connectivity changes, and
 * separately times an HTTP download to rate connection quality. When the first observer becomes
 * active, onActive reads the current state and registers a ConnectivityManager callback picked by
 * API level. The callback changes appNetworkInfo and posts that same instance, and onInactive
 * unregisters whichever callback was stored last in connectivityManagerCallback.
 * checknetworkBandwidth observes this LiveData on the main thread and, while connected, calls
 * networkBandwidth. That method downloads a URL, turns the elapsed time into kbps, and
 * sendCallBack maps it to a ConnectionQuality; POOR or UNKNOWN may show the low-bandwidth toast.
 */
package com.talrebex.utils

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.talrebex.AppCMSApplication
import com.talrebex.R
import com.talrebex.Utils
import com.talrebex.views.activity.AppCMSPlayVideoActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import rx.functions.Action1

/**
 * Every value emitted is the same appNetworkInfo object, so observers holding an earlier value
 * also see later field changes.
 */
class ConnectionLiveData(val context: Context) : LiveData<AppNetworkInfo>() {
    private val appCMSPresenter by lazy {
        (context.applicationContext as AppCMSApplication).appCMSPresenterComponent.appCMSPresenter()
    }
    /**
     * Mutated by both callbacks and updateConnection, and read directly by the observer in
     * checknetworkBandwidth instead of the posted value.
     */
    var appNetworkInfo = AppNetworkInfo()
    private var connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * run returns the builder from the last addTransportType, so this holds the builder itself,
     * and build() runs at each registration; the request matches cellular or Wi-Fi networks.
     */
    private val networkRequestBuilder = NetworkRequest.Builder().run {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    /**
     * Assigned by whichever get...Callback method ran last; onActive must run before onInactive
     * reads it.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    private var isNetworkDialogVisible = false


    /**
     * Reacts only to onAvailable and onLost, so isConnected tracks whether a matching network
     * exists, without checking that it is validated.
     */
    private fun getConnectivityLollipopManagerCallback(): ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(appNetworkInfo.apply {
                    isConnected = true
                })
            }

            override fun onLost(network: Network) {
                postValue(appNetworkInfo.apply {
                    isConnected = false
                })
            }
        }
        return connectivityManagerCallback
    }

    /**
     * Sets isConnected true only when a network reports both VALIDATED and INTERNET, copying its
     * capability details first. Below M it throws, and onActive calls it only on M or newer.
     */
    private fun getConnectivityMarshmallowManagerCallback(): ConnectivityManager.NetworkCallback {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ) {
                        appNetworkInfo.mNetworkCapabilitiesInfoString = networkCapabilities.toString()
                        // Before Q, signalStrength keeps whatever value it held before.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            appNetworkInfo.signalStrength = networkCapabilities.signalStrength
                        }
                        appNetworkInfo.mLinkDownBandwidthKbps =
                            networkCapabilities.linkDownstreamBandwidthKbps
                        appNetworkInfo.mLinkUpBandwidthKbps = networkCapabilities.linkUpstreamBandwidthKbps
                        postValue(appNetworkInfo.apply {
                            isConnected = true
                        })
                    }
                }

                // Clears only isConnected; the bandwidth and signal fields keep their last values.
                override fun onLost(network: Network) {
                   postValue(appNetworkInfo.apply {
                        isConnected = false
                    })
                }

                // Left empty because availability is reported through onCapabilitiesChanged once
                // validation is known.
                override fun onAvailable(network: Network) {
                }

                override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {

                }

                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {

                }

                override fun onLosing(network: Network, maxMsToLive: Int) {

                }
            }
            return connectivityManagerCallback
        } else {
            throw IllegalAccessError("Accessing wrong API version")
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun lollipopNetworkAvailableRequest() {
        connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            getConnectivityLollipopManagerCallback()
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun marshmallowNetworkAvailableRequest() {
        connectivityManager.registerNetworkCallback(
            networkRequestBuilder.build(),
            getConnectivityMarshmallowManagerCallback()
        )
    }


    /**
     * Parsed from the streaming-quality preference, for example "720p" becomes 720; a value that
     * is not numeric gives 0.
     */
    private var streamQuality: Int = 0
    /**
     * Speed sets the band and time can only worsen it. For example, 400 kbps in 1.0 s gives
     * MODERATE, while 3000 kbps in 2.5 s gives POOR because 2.5 ≥ 2.0. A failed request passes 0
     * kbps, which gives POOR.
     */
    @Synchronized
    private fun sendCallBack(
        kbps: Int,
        timeTakenSecs: Double,
        qualityAction: Action1<ConnectionQuality>
    ) {
        if (kbps <= POOR_BANDWIDTH || timeTakenSecs >= TIME_TAKEN_SEC) {
            qualityAction.call(ConnectionQuality.POOR)
        } else if (kbps > POOR_BANDWIDTH && kbps <= AVERAGE_BANDWIDTH) {
            qualityAction.call(ConnectionQuality.MODERATE)
        } else if (kbps > AVERAGE_BANDWIDTH && kbps <= GOOD_BANDWIDTH) {
            qualityAction.call(ConnectionQuality.GOOD)
        } else if (kbps > GOOD_BANDWIDTH) {
            qualityAction.call(ConnectionQuality.EXCELLENT)
        } else {
            qualityAction.call(ConnectionQuality.UNKNOWN)
        }
    }


    /**
     * Shows the low bandwidth toast when CommonUtils allows it and records the time it was shown.
     * */
    @WorkerThread
    fun showNetworkDialog() {
        if (CommonUtils.showNetworkToast()) {
            appCMSPresenter.showToast(appCMSPresenter.getLocalisedStrings()?.getLowInternetBandwidthText(),Toast.LENGTH_LONG)
            CommonUtils.PLAYER_NETWORK_TOAST_TIME = System.currentTimeMillis()
        }
    }

    /**
     * Launched on Dispatchers.Main because LiveData.observe must be called on the main thread.
     * Each call adds another observer bound to the current activity's lifecycle, and that observer
     * runs again on every posted value.
     */
    fun checknetworkBandwidth(isFromBuffer: Boolean) {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                // A blank or missing preference leaves streamQuality unchanged. The "p" is removed
                // ignoring case, so "1080P" also gives 1080.
                if (appCMSPresenter.getAppPreference()?.videoStreamingQuality != null && appCMSPresenter.getAppPreference()?.videoStreamingQuality!!.trim().length > 0) {
                    streamQuality =
                        appCMSPresenter.getAppPreference()?.videoStreamingQuality?.replace("p", "", true)
                            ?.toIntOrNull()?:0
                }

                observe(appCMSPresenter.getCurrentActivity(),
                    Observer<AppNetworkInfo>{
                    if (appNetworkInfo.isConnected) {
                        // When the call is not caused by buffering and the QOS feature is enabled,
                        // no probe is made.
                        if (!isFromBuffer && appCMSPresenter.getAppCMSMain().features.isEnableQOS) {
                            return@Observer
                        }
                        if (CommonUtils.showNetworkToast()) {
                            // The lambda runs on an OkHttp callback thread, which suits
                            // showNetworkDialog being marked @WorkerThread.
                            networkBandwidth { quality ->
                                if (CommonUtils.isAppForeground && appCMSPresenter.getCurrentActivity() is AppCMSPlayVideoActivity) {
                                    if (quality == ConnectionQuality.POOR || quality == ConnectionQuality.UNKNOWN) {
                                        showNetworkDialog()
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }catch (e:Exception){
            e.message?.let { Log.e("bufferingTime", it) }
            e.printStackTrace()
        }
    }

    /**
     * Bandwidth thresholds in kbps that sendCallBack uses for the POOR, MODERATE and GOOD bands.
     */
    private val POOR_BANDWIDTH = 150
    private val AVERAGE_BANDWIDTH = 550
    private val GOOD_BANDWIDTH = 2000
    /**
     * With 3-second timeouts, a stalled probe ends in onFailure and is rated POOR.
     */
    var client = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()
    /**
     * These timing fields are shared across probes, and each networkBandwidth call overwrites
     * startTime when it enqueues.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var fileSize: Long = 0
    /**
     * A probe taking 2.0 seconds or more is rated POOR regardless of speed.
     */
    private val TIME_TAKEN_SEC = 2.0f

    /**
     * Builds the probe URL from a string resource formatted with the BaseUrl and SiteId
     * properties. The call is enqueued through FirebasePerfOkHttpClient so Firebase Performance
     * traces it. The method returns at once, and the result reaches c later on OkHttp's thread.
     */
    @Synchronized
    fun networkBandwidth(c: Action1<ConnectionQuality>) {
        // Captured by both callbacks and starts at 0, so a failure reports 0 kbps.
        var kbpsSpeed = 0

        val url = "${context.getString(
            R.string.app_cms_main_placeholder_url,
            Utils.getProperty("BaseUrl", context),
            Utils.getProperty("SiteId", context)
        )}"

        val request = Request.Builder()
            .url(url)
            .build()
        startTime = System.currentTimeMillis()

        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request),
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    e.message?.let { Log.e("bufferingTime error", it) }
                    sendCallBack(kbpsSpeed, 0.0, c)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx response throws here, so c is never called for that probe.
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")

                    var bodySize = response.headers.size
                    // The whole body is read into memory so the timing covers the full download;
                    // fileSize records the byte count.
                    val inputStream = response.body!!.byteStream()
                                       try {
                           val bos = ByteArrayOutputStream()
                           val buffer = ByteArray(1024)
                           var len: Int
                           while (inputStream.read(buffer).also { len = it } != -1) {
                               bos.write(buffer, 0, len)
                           }
                           val bodySize = bos.toByteArray()
                           fileSize = bos.size().toLong()
                       } catch (e: Exception) {
                           e.printStackTrace()
                           e.message?.let { Log.e("bufferingTime error", it) }
                       }finally {
                           inputStream.close()
                       }
                    endTime = System.currentTimeMillis()
                    val tempKbps: Long
                    val diff = endTime - startTime
                    // The elapsed time counts from enqueue, so it includes connection setup. For
                    // example, 800 ms becomes 0.8 s.
                    val diffInSec = Math.floor(diff.toDouble()) / 1000

                    // Speed is a fixed 1024 divided by seconds, not derived from fileSize. For
                    // example, 0.8 s gives 1280 kbps, which is GOOD, and 1.6 s gives 640, which is
                    // also GOOD.
                    val kbitsDownloadedValue = java.lang.Long.valueOf(1024).toDouble() / diffInSec
                    tempKbps = Math.round(kbitsDownloadedValue)

                    // kbpsSpeed is still 0 at this point, so any positive result replaces it.
                    if (tempKbps > kbpsSpeed) {
                        kbpsSpeed = tempKbps.toInt()
                    }
                    fileSize = fileSize


                    sendCallBack(kbpsSpeed, diffInSec, c)
                }
            }
        )
    }

    /**
     * Posts the current state first so observers do not wait for a callback. On N and newer only
     * the system default network is tracked, and networkRequestBuilder goes unused.
     */
    override fun onActive() {
        updateConnection()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                connectivityManager.registerDefaultNetworkCallback(getConnectivityMarshmallowManagerCallback())
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                marshmallowNetworkAvailableRequest()
            }
            else -> {
                lollipopNetworkAvailableRequest()
            }
        }
    }

    /**
     * Unregisters the callback registered by the matching onActive.
     */
    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    /**
     * A null active network counts as disconnected; postValue delivers the value on the main
     * thread later.
     */
    fun updateConnection() {
        val info = connectivityManager.getActiveNetworkInfo()
        appNetworkInfo.isConnected = info != null && info.isConnected
        postValue(appNetworkInfo)
    }

    /**
     * Ignores the intent's contents and re-reads the active network on every broadcast it
     * receives.
     */
    val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnection()
        }
    }

}

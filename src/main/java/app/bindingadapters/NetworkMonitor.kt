/*
 * Reports connectivity changes to one listener through a single process-wide instance. getInstance
 * creates it lazily from the application context, startMonitoring registers one network callback
 * and stores the listener, and stopMonitoring unregisters it. The callback reads the current
 * listener at event time, so swapping listeners needs no re-registration.
 */
package app.bindingadapters

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

class NetworkMonitor private constructor(context: Context) {

    interface NetworkListener {
        fun onNetworkChanged(isConnected: Boolean)
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Only one listener is held; each startMonitoring call replaces the previous one.
     */
    private var listener: NetworkListener? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NetworkMonitor? = null

        /**
         * Double-checked locking on the volatile field; keeping only the application context
         * avoids holding an Activity in the static instance.
         */
        fun getInstance(context: Context): NetworkMonitor {
            return instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
        }
    }

    fun startMonitoring(listener: NetworkListener) {
        this.listener = listener
        // Registration happens only once; repeated calls just swap the listener until
        // stopMonitoring clears the callback.
        if (networkCallback == null) {
            val request = NetworkRequest.Builder().build()
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Available and lost events arrive per network matching the default request, so
                // losing one network reports false even if another is still connected.
                override fun onAvailable(network: Network) {
                    this@NetworkMonitor.listener?.onNetworkChanged(true)
                }

                override fun onLost(network: Network) {
                    this@NetworkMonitor.listener?.onNetworkChanged(false)
                }
            }
            connectivityManager.registerNetworkCallback(request, networkCallback!!)
        }
    }

    /**
     * Clearing the callback lets a later startMonitoring register again; the stored listener is
     * kept.
     */
    fun stopMonitoring() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }
}

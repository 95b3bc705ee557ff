// Stand-in for ExoPlayer's extension-cronet CronetDataSource (not served): its Factory with the
// members the player calls. Without the Cronet network stack the requests go through the
// platform's HttpURLConnection (DefaultHttpDataSource) with the same settings.
package com.google.android.exoplayer2.ext.cronet

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.util.concurrent.Executor
import org.chromium.net.CronetEngine

class CronetDataSource private constructor() {

    class Factory(private val cronetEngine: CronetEngine, private val executor: Executor) : HttpDataSource.Factory {
        private val delegate = DefaultHttpDataSource.Factory()

        fun setUserAgent(userAgent: String?): Factory = apply { delegate.setUserAgent(userAgent) }

        fun setConnectionTimeoutMs(connectTimeoutMs: Int): Factory = apply { delegate.setConnectTimeoutMs(connectTimeoutMs) }

        fun setReadTimeoutMs(readTimeoutMs: Int): Factory = apply { delegate.setReadTimeoutMs(readTimeoutMs) }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { delegate.setDefaultRequestProperties(defaultRequestProperties) }

        override fun createDataSource(): HttpDataSource = delegate.createDataSource()
    }
}

/*
 * An IntentService that downloads a list of video URLs into the shared ExoPreCacheManager cache.
 * For each intent, it builds an HTTP source factory that allows cross-protocol redirects and wraps
 * it in a cache data source factory, attaching the shared cache when one exists. It then reads the
 * "VIDEO_LIST" extra and consumes it front to back. URLs already cached are skipped, and the rest
 * are written through a CacheWriter one at a time on the worker thread. When the list runs empty,
 * the service stops itself.
 */
package com.miriria.presentation.service

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import app.ui.ExoPreCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.android.exoplayer2.upstream.DataSpec as q_2
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as v_2
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory as w_2
import com.google.android.exoplayer2.upstream.HttpDataSource.Factory as b0_2
import com.google.android.exoplayer2.upstream.cache.CacheDataSource as c_2
import com.google.android.exoplayer2.upstream.cache.CacheWriter as j_2

class PreCachingManager : IntentService(PreCachingManager::class.java.simpleName) {

    /**
     * Stays null until onHandleIntent builds it, and while it is null cacheVideo does nothing.
     */
    private var proxyConfig: c_2.Factory? = null
    private var cacheStorage: v_2? = null
    private var cacheConfigBuilder: b0_2? = null
    private var videoList: ArrayList<String>? = null


    /**
     * The CacheWriter's cache() call blocks until the download ends. Any failure is printed and
     * swallowed, so the walk goes on to the next URL.
     */
    private fun cacheVideo(videoRequest: q_2, listener: j_2.ProgressListener) {
        try {
            proxyConfig?.let { j_2(it.createDataSource(), videoRequest, null, listener).cache() }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    override fun onDestroy() {
        cacheConfigBuilder = null
        cacheStorage = null
        proxyConfig = null
        videoList = null
        super.onDestroy()
    }

    /**
     * Runs on the IntentService worker thread, so intents are processed one after another.
     */
    protected override fun onHandleIntent(intent: Intent?) {
        try {
            cacheConfigBuilder = w_2().setAllowCrossProtocolRedirects(true);
            cacheConfigBuilder?.let {
                cacheStorage = v_2(this@PreCachingManager, it)
            }
            proxyConfig = c_2.Factory()
                .setUpstreamDataSourceFactory(cacheConfigBuilder)
                .setFlags(3)

            if (null != ExoPreCacheManager.getCache()) {
                proxyConfig?.setCache(ExoPreCacheManager.getCache()!!)
            }

            intent?.let {
                videoList = intent.extras?.getStringArrayList("VIDEO_LIST")
                // A missing, null or empty list leaves the service with nothing to cache.
                videoList.takeIf { it?.isNotEmpty() ?: false }?.let {
                    preCacheVideos(videoList)
                }
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun preCacheVideos(videoList: ArrayList<String>?) {
        // Each call removes index 0, so the recursion shrinks the list. For example, ["a","b"]
        // yields "a" leaving ["b"], then "b" leaving [], then stopSelf returns null. A blank entry
        // ends the walk there.
        val localPath: String? = if (videoList.isNullOrEmpty().not()) videoList!![0].also { videoList.removeAt(0) } else {
            stopSelf();null
        }
        if (localPath.isNullOrBlank().not()) {
            // The check covers 5 * 1024 * 1024 = 5,242,880 bytes from position 0.
            val isCached = ExoPreCacheManager.getCache()?.isCached(localPath!!.toString(), 0, (5 * 1024
                    * 1024).toLong())
            // A null result, meaning no cache exists, is treated as not cached.
            if (isCached != true) {
                val videoRequest = q_2(Uri.parse(localPath))
                // Progress updates are ignored
                val listener = j_2.ProgressListener { _, _, _ -> }
                // The recursion runs on the same thread and adds one stack frame per list entry.
                runBlocking {
                    cacheVideo(videoRequest, listener)
                    preCacheVideos(videoList)
                }
            } else {
                preCacheVideos(videoList)
            }
        }
    }
}

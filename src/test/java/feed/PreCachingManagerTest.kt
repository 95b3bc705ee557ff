/*
 * Starts the PreCachingManager service with a list of backend media URLs. It then polls the cache
 * shared through ExoPreCacheManager for at most 10 seconds, until the first 2048 bytes of each
 * expected URL are present. The checks use each URL as the cache key.
 */
package feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.ui.ExoPreCacheManager
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.miriria.presentation.service.PreCachingManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreCachingManagerTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun serviceCachesTheListedVideosIntoTheSharedCache() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As VerticalFeedFragment prepares and starts it.
        ExoPreCacheManager.initCache(context)
        val first = "${backend.baseUrl}media/first.mp4"
        val second = "${backend.baseUrl}media/second.mp4"
        val cache = ExoPreCacheManager.getCache()!!
        // Checked first, so a later pass cannot come from data already in the cache.
        assertFalse(cache.isCached(first, 0, 2048))
        val intent = Intent(context, PreCachingManager::class.java)
            .putStringArrayListExtra("VIDEO_LIST", arrayListOf(first, second))

        // create() and then startCommand(0, 1) deliver the intent with no flags and start id 1.
        Robolectric.buildService(PreCachingManager::class.java, intent).create().startCommand(0, 1)

        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends only when the first 2048 bytes of both videos are cached.
        while (!(cache.isCached(first, 0, 2048) && cache.isCached(second, 0, 2048)) && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(cache.isCached(first, 0, 2048))
        assertTrue(cache.isCached(second, 0, 2048))
    }

    @Test
    fun aVideoAlreadyCachedIsSkippedAndTheNextOneCached() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ExoPreCacheManager.initCache(context)
        val cached = "${backend.baseUrl}media/cached.mp4"
        val next = "${backend.baseUrl}media/next.mp4"
        val cache = ExoPreCacheManager.getCache()!!
        // The first video's first 5 MiB are in the cache already.
        CacheWriter(CacheDataSource(cache, ByteArrayDataSource(ByteArray(5 * 1024 * 1024))), DataSpec(Uri.parse(cached)), null, null).cache()
        val intent = Intent(context, PreCachingManager::class.java)
            .putStringArrayListExtra("VIDEO_LIST", arrayListOf(cached, next))

        Robolectric.buildService(PreCachingManager::class.java, intent).create().startCommand(0, 1)

        val deadline = System.currentTimeMillis() + 10_000
        // Only the second video is awaited, since the first is already in the cache.
        while (!cache.isCached(next, 0, 2048) && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(cache.isCached(next, 0, 2048))
    }
}

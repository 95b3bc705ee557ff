/*
 * Holds one process-wide ExoPlayer SimpleCache in the app cache directory, sized by device RAM.
 * getCache returns null until initCache has run, and later initCache calls keep the existing
 * cache.
 */
package app.ui

import android.content.Context
import app.feed.util.getTotalMemoryGb
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object ExoPreCacheManager {

    private var cache: SimpleCache? = null

    fun initCache(context: Context) {
        val totalRam = context.getTotalMemoryGb()
        val maxCacheSize = when {
            // Devices with more than 4 GB of RAM get 209,715,200 bytes; all others get 94,371,840
            // bytes. Both Int products stay below Int.MAX_VALUE.
            totalRam > 4 -> 100 * 1024 * 1024 * 2 // 200 MB
            else -> 90 * 1024 * 1024      // ~90 MB
        }

        val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize.toLong())
        val dbProvider = StandaloneDatabaseProvider(context)

        // The null check stops a second SimpleCache from opening the same folder, which
        // SimpleCache does not allow. On repeat calls, the evictor and database provider built
        // above are not used.
        if (cache == null) {
            cache = SimpleCache(
                File(context.cacheDir, "exoPreCache"),
                evictor,
                dbProvider
            )
        }
    }

    fun getCache(): SimpleCache? = cache
}

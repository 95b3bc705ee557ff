/*
 * Configures and starts the Fresco image pipeline from a context held in a weak reference.
 * initialize builds an ImagePipelineConfig with a heap-based bitmap memory cache, RGB_565 bitmaps,
 * downsampling and two size-limited disk caches, then passes it to Fresco.initialize. Request
 * logging is attached only when isProduction is true.
 */
package image.pipeline

import android.content.Context
import android.graphics.Bitmap
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import java.lang.ref.WeakReference
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.listener.RequestLoggingListener

object ImagePipelineInitializer {
    // Memory cache limited to a quarter of the maximum heap size.
    private fun createMemoryCacheParams(): MemoryCacheParams {
        // With a 512 MiB heap limit this gives 134217728 bytes. The same value caps both the total
        // cache size and the eviction queue size, while the entry counts and the per-entry size
        // are left at Int.MAX_VALUE.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 4).toInt()
        return MemoryCacheParams(
            maxMemory,
            Int.MAX_VALUE,
            maxMemory,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
    }

    fun initialize(context: WeakReference<Context?>, isProduction: Boolean) {

        // The reference is read again below. If the context has been cleared, config stays null
        // and the non-null assertion on appContext throws.
        val appContext = context.get()
        // The main disk cache holds up to 100 MiB, shrinking to 40 MiB on low storage and 10 MiB
        // on very low storage. The small-image cache uses 50, 20 and 5 MiB for the same cases.
        val config = context.get()?.let { applicationContext ->
            val builder = ImagePipelineConfig.newBuilder(applicationContext)
                .setMemoryChunkType(0)
                .setImageTranscoderType(0)
                .setBitmapMemoryCacheParamsSupplier { createMemoryCacheParams() }
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context.get()!!)
                        .setMaxCacheSize(100 * 1024 * 1024L)
                        .setMaxCacheSizeOnLowDiskSpace(40 * 1024 * 1024L)
                        .setMaxCacheSizeOnVeryLowDiskSpace(10 * 1024 * 1024L)
                        .build()
                )
                .setSmallImageDiskCacheConfig(
                    DiskCacheConfig.newBuilder(context.get()!!)
                        .setMaxCacheSize(50 * 1024 * 1024L)
                        .setMaxCacheSizeOnLowDiskSpace(20 * 1024 * 1024L)
                        .setMaxCacheSizeOnVeryLowDiskSpace(5 * 1024 * 1024L)
                        .build()
                )

            if (isProduction) {
                builder.setRequestListeners(setOf(RequestLoggingListener()))
            }

            builder.build()
        }

        Fresco.initialize(appContext!!, config, DraweeConfig.newBuilder().build(), true)
    }
}

/*
 * Serves video scrubbing thumbnails by fetching sprite sheets (grids of keyframe tiles) from a URL
 * template, keeping each sheet as compressed bytes on disk and as a decoded bitmap in memory, and
 * cropping out the tile for a requested position. A getThumbnail call tries the memory cache, then
 * the disk cache, then starts or joins a download; callers waiting on a sheet are queued in
 * pendingHandlers and served as soon as its bytes or bitmap arrive. Construction can launch a
 * background prefetch of every sheet, ordered outward from the player's starting position. Setting
 * playbackState to STOPPING or IDLE clears the cache and cancels the coroutine scope, so later
 * downloads in that instance no longer run.
 */
package com.ixletor.vstb7.player.internal.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixletor.vstb7.cache.BitmapInfo
import com.ixletor.vstb7.cache.CacheStrategy
import com.ixletor.vstb7.cache.ImageCache
import com.ixletor.vstb7.cache.ImageCache.CacheUsagePolicy
import com.ixletor.vstb7.cache.ImageCache.ImageType
import com.ixletor.vstb7.cache.ImageRetrieveInfo
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.defaultCorePlayerLogger
import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.preview.ThumbnailPreviewConfig
import java.net.URL
import kotlin.math.ceil
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * endpointURL must contain "~index~", which is replaced by a 1-based sprite number.
 * maxConcurrentThumbnailDownloads is both the prefetch batch size and the cap on on-demand jobs,
 * and it must be above zero because prefetchSequentially divides by it.
 */
class ThumbnailPreviewImpl(
    private val appContext: Context,
    private val endpointURL: String,
    private val videoDurationMs: Long,
    private val maxConcurrentThumbnailDownloads: Int,
    thumbnailPreviewConfig: ThumbnailPreviewConfig?,
    private val playerInitialPositionMs: Long
) : ThumbnailPreview {

    /**
     * Reading playbackState before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var internalPlaybackState: PlaybackState

    /**
     * It is true from the start of the prefetch coroutine until prefetchSprites ends. While it is
     * true, getThumbnail queues handlers instead of starting its own download, and the prefetch
     * download serves them.
     */
    private var isPrefetching = false

    internal val logger: Logger = defaultCorePlayerLogger

    /**
     * Uncaught exceptions from launched coroutines, such as network errors in downloads, are
     * logged here. With the SupervisorJob, one failing child does not cancel its siblings or the
     * scope.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        logger.error { "Error occurred in getting thumbnail" }
    }

    private val coroutineScope = CoroutineScope(SupervisorJob() + errorHandler + Dispatchers.IO)

    /**
     * With the defaults, a sheet is a 10 by 10 grid of 192x108 tiles, one tile per 6000 ms
     * keyframe.
     */
    private val noOfColumns = thumbnailPreviewConfig?.noOfColumns ?: 10

    private val noOfRows = thumbnailPreviewConfig?.noOfRows ?: 10

    private val thumbnailHeight = thumbnailPreviewConfig?.thumbnailHeight ?: 108

    private val thumbnailWidth = thumbnailPreviewConfig?.thumbnailWidth ?: 192

    private val keyframeDurationMs = thumbnailPreviewConfig?.keyframeDurationMs ?: 6000

    private val isPrefetchRequired = thumbnailPreviewConfig?.isPrefetchRequired ?: true

    internal val shouldDeleteFromDiskOnExit = thumbnailPreviewConfig?.shouldDeleteFromDiskOnExit ?: true

    private val pendingHandlers = mutableListOf<Pair<Long, (Bitmap?) -> Unit>>()

    internal val downloadsInProgressTracker = mutableListOf<String>()

    private val downloadingJobs = mutableListOf<Pair<Job, String>>()

    /**
     * The sheet span is multiplied as Int before widening. With the defaults it is 10*10*6000 =
     * 600000 ms, so each sheet covers ten minutes of video.
     */
    private val eachSpriteDurationMs = (noOfColumns * noOfRows * keyframeDurationMs).toLong()

    /**
     * The size assumes four bytes per pixel. With the defaults it is 192*108*100*4/1024 = 8100 KB,
     * the heap budget getDecodedSprite checks before decoding.
     */
    private val eachSpriteSizeKb = thumbnailWidth * thumbnailHeight * noOfColumns * noOfRows * 4 / 1024

    private val imageCacheConfig = ImageCache.Config()

    /**
     * The callback runs on every playbackState assignment but acts only on a change into STOPPING
     * or IDLE. Because the starting value is IDLE, a first assignment of IDLE does nothing.
     */
    private var playbackStateChangeObserver: PlaybackState by Delegates.observable(PlaybackState.IDLE) { _, oldValue, newValue ->
        if (oldValue != newValue && (PlaybackState.STOPPING == newValue || PlaybackState.IDLE == newValue)) {
            if (shouldDeleteFromDiskOnExit)
                logger.trace { "Removing all sprites from the cache" }
            else
                logger.trace { "Removing sprites only from memory but not disk" }
            // The flag chooses whether the disk copies go too, as the log lines above say.
            spriteCache.removeAll(shouldDeleteFromDiskOnExit)
            // A cancelled scope cannot be restarted, so prefetch and downloads launched later in
            // this instance are cancelled at once.
            coroutineScope.cancel()
        }
    }

    /**
     * It is assigned in init only when isRunningUnitTests is false; otherwise the caller must set
     * it before getThumbnail.
     */
    internal lateinit var spriteCache: ImageCache

    private var alreadyPrefetchedSprites = false

    /**
     * Downloads are deduplicated by URL. The first caller for a URL registers it, queues its
     * handler and launches the job; later callers only queue their handler until that job fulfils
     * them.
     */
    private fun downloadAndCacheSprite(
        positionMs: Long,
        spriteURL: String,
        handler: (Bitmap?) -> Unit
    ) {
        logger.trace { "Image not found in cache" }
        // The test and the insertion share one lock, so two threads asking for the same sheet
        // cannot both start a download.
        val isNewDownload = synchronized(downloadsInProgressTracker) {
            (spriteURL !in downloadsInProgressTracker).also { if (it) downloadsInProgressTracker += spriteURL }
        }
        if (isNewDownload) {
            synchronized(pendingHandlers) { pendingHandlers += Pair(positionMs, handler) }
            // Finished jobs are pruned first so that only live downloads count toward the cap.
            removeCompletedDownloads()
            limitConcurrentDownloads()
            // The job downloads the bytes, stores them on disk, decodes them and stores the bitmap
            // in memory, then serves any handlers queued after downloadCompressedSprite already
            // served the earlier ones.
            val downloadJob = coroutineScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    val jpegSprite = try {
                        downloadCompressedSprite(spriteURL)
                    } finally {
                        // Removing the URL in finally, even when the download throws, lets a later
                        // request try that sheet again.
                        synchronized(downloadsInProgressTracker) { downloadsInProgressTracker -= spriteURL }
                    }
                    spriteCache.addImage(spriteURL, CacheStrategy(jpegSprite, CacheUsagePolicy.DISK))
                    getDecodedSprite(jpegSprite)?.let { bitmap ->
                        val bitmapInfo = BitmapInfo(bitmap)
                        spriteCache.addImage(
                            spriteURL,
                            CacheStrategy(bitmapInfo, CacheUsagePolicy.MEMORY)
                        )
                        fulfillPendingHandlersForSprite(spriteURL, bitmap)
                    }
                }
            }
            // The URL is kept beside the job only so limitConcurrentDownloads can cancel the
            // oldest entry.
            downloadingJobs += Pair(downloadJob, spriteURL)
        } else {
            logger.trace { "Sprite download in progress for position $positionMs" }
            synchronized(pendingHandlers) { pendingHandlers += Pair(positionMs,handler) }
        }
    }

    /**
     * The whole response body is read into memory. Waiting handlers are served from these bytes
     * before the caller caches them, and any I/O exception reaches the caller.
     */
    internal suspend fun downloadCompressedSprite(
        spriteURL: String
    ): ByteArray {
        val jpegSprite = withContext(Dispatchers.IO) {
            URL(spriteURL).openStream().use { inputStream ->
                inputStream.readBytes()
            }
        }
        fulfillPendingHandlersForSprite(spriteURL, jpegSprite)
        return jpegSprite
    }

    /**
     * It takes either a Bitmap or the raw bytes, which are decoded first. If decoding yields null,
     * the handlers stay queued. Handlers are matched by mapping their stored position to a sheet
     * URL, and they are picked and removed under one lock, so each runs at most once even if two
     * threads fulfil the same sheet. They run outside the lock on the calling thread.
     */
    internal fun fulfillPendingHandlersForSprite(spriteURL: String, spriteData: Any) {
        val sprite = if (spriteData is Bitmap) spriteData else getDecodedSprite(spriteData)
        if (sprite != null) {
            val handlersForSprite = synchronized(pendingHandlers) {
                pendingHandlers.filter { getSpriteURLByTimelinePosition(it.first) == spriteURL}
                    .also { pendingHandlers.removeAll(it) }
            }
            handlersForSprite
                .forEach { (position, handler) ->
                    val thumbnailBitmap = getThumbnailFromSprite(sprite, position)
                    logger.trace { "Fulfilling pending handler for position $position" }
                    handler(thumbnailBitmap)
                }
        }
    }

    /**
     * It returns null when the heap check fails, when BitmapFactory cannot decode the bytes, or
     * when a non-ByteArray argument raises a ClassCastException, which is caught here.
     */
    internal fun getDecodedSprite(spriteJPEG: Any): Bitmap? {
        var decodedSprite: Bitmap? = null
        if (hasEnoughMemory(eachSpriteSizeKb)) {
            try {
                decodedSprite = BitmapFactory.decodeByteArray(
                    spriteJPEG as ByteArray, 0,
                    spriteJPEG.size
                )
            } catch (e: RuntimeException) {
                logger.trace { "Error occurred in reading image file : $e" }
            }
        } else logger.trace { "Memory not sufficient to decode the image" }
        return decodedSprite
    }

    /**
     * A template without "~index~" maps every sprite number to the same URL.
     */
    private fun getSpriteURLBySpriteNumber(spriteNumber: Long) =
        endpointURL.replace("~index~", "$spriteNumber")

    /**
     * Sheets are numbered from 1. With the default 600000 ms span, positions 0 to 599999 map to
     * sheet 1 and 600000 maps to sheet 2.
     */
    private fun getSpriteURLByTimelinePosition(positionMs: Long) =
        getSpriteURLBySpriteNumber((positionMs / eachSpriteDurationMs) + 1)

    private fun getThumbnailFromSprite(sprite: Bitmap, positionMs: Long): Bitmap? {
        var thumbnailBitmap: Bitmap? = null
        // The check is for one tile: with the defaults, 192*108*4/1024 = 81 KB.
        if (hasEnoughMemory((thumbnailWidth * thumbnailHeight * 4) / 1024)) {
            try {
                // Bitmap.createBitmap throws IllegalArgumentException if the tile rectangle
                // extends past the sheet, for example on a smaller last sheet. That is caught, and
                // the result is null.
                thumbnailBitmap = Bitmap.createBitmap(
                    sprite, getSpritePositionX(positionMs),
                    getSpritePositionY(positionMs), thumbnailWidth, thumbnailHeight
                )
            } catch (e: RuntimeException) {
                logger.trace { "Error occurred in cropping image file for position $positionMs : $e" }
            }
        } else logger.trace { "Memory not sufficient to decode the image for position $positionMs" }
        return thumbnailBitmap
    }

    /**
     * Free heap is estimated as the maximum heap minus the used heap (total minus free). The
     * requirement must be strictly below it.
     */
    private fun hasEnoughMemory(requiredSizeInKb: Int): Boolean {
        val runtime = Runtime.getRuntime()
        val usedMemInKb = ((runtime.totalMemory() - runtime.freeMemory()) / 1024).toInt()
        val maxHeapSizeInKb = (runtime.maxMemory() / 1024).toInt()
        val availHeapSizeInKb = maxHeapSizeInKb - usedMemInKb
        logger.trace { "Maximum available memory: $availHeapSizeInKb" }
        logger.trace { "Required memory: $requiredSizeInKb" }
        return requiredSizeInKb < availHeapSizeInKb
    }

    /**
     * Only the compressed JPEG entry is checked; a bitmap held in memory alone does not count.
     */
    private fun isAlreadyInDiskCache(spriteNumber: Long): Boolean {
        val spriteURL = getSpriteURLBySpriteNumber(spriteNumber)
        return spriteCache.getImage(
            ImageRetrieveInfo(
                spriteURL,
                ImageType.JPEG,
                CacheUsagePolicy.DISK
            )
        ) != null
    }

    /**
     * It is called right before a new launch. At the cap it cancels and drops the oldest job in
     * insertion order, and only one job per call. The cancelled job's handlers stay queued, and
     * its finally block frees its URL for a retry.
     */
    private fun limitConcurrentDownloads() {
        if (downloadingJobs.size >= maxConcurrentThumbnailDownloads) {
            downloadingJobs[0].first.cancel()
            downloadingJobs.removeAt(0)
        }
    }

    /**
     * The order is cut into pairs that are waited on one after another, so at most two sheets
     * download at a time whatever the cap. For example, [4, 5, 3, 1, 2] runs as [4, 5], [3, 1],
     * then [2]. Sheets already on disk are skipped.
     */
    private suspend fun prefetchDynamically(downloadOrder: List<Long>) {
        var currentBatch = 1
        downloadOrder.windowed(size = 2, step = 2, partialWindows = true).forEach { presentIndex ->
            val listOfDownloadJobs = mutableListOf<Job>()
            presentIndex.forEach { index ->
                if (isAlreadyInDiskCache(index)) {
                    logger.trace { "Sprite $index already in disk cache" }
                }
                else {
                    listOfDownloadJobs += returnDownloadJob(index)
                }
            }
            listOfDownloadJobs.joinAll()
            logger.trace { "Batch $currentBatch finished downloading" }
            currentBatch++
        }
    }

    /**
     * Any value other than false for isDownloadReversed, including null, selects the reversed
     * branch. Each batch of up to maxConcurrentThumbnailDownloads sheets is waited on before the
     * next starts.
     */
    private suspend fun prefetchSequentially(
        numberOfSprites: Long,
        isDownloadReversed: Boolean? = false
    ) {
        if (isDownloadReversed != false) {
            // For example, with 5 sheets and a cap of 2 this gives 5/2 = 2, so three passes: 5-4,
            // then 3-2, then 1 (0 stops the loop).
            val numberOfBatches = numberOfSprites / maxConcurrentThumbnailDownloads
            val listOfDownloadJobs = mutableListOf<Job>()
            var endBatchDownload = numberOfSprites
            for (i in 0..numberOfBatches) {
                listOfDownloadJobs.clear()
                val startBatchDownload = endBatchDownload - maxConcurrentThumbnailDownloads + 1
                for (index in endBatchDownload downTo startBatchDownload) {
                    // Batch ranges can run below sheet 1, so the loop stops there.
                    if (index < 1) break
                    if (isAlreadyInDiskCache(index)) {
                        logger.trace { "Sprite $index already in disk cache" }
                    }
                    else {
                        listOfDownloadJobs += returnDownloadJob(index)
                    }
                }
                endBatchDownload = startBatchDownload - 1
                listOfDownloadJobs.joinAll()
                logger.trace { "Batch $i finished downloading" }
            }
        } else {
            // For example, with 5 sheets and a cap of 2 the passes are 1-2, 3-4 and 5. With
            // exactly 4 sheets, the third pass starts at 5 and adds nothing.
            val numberOfBatches = numberOfSprites / maxConcurrentThumbnailDownloads
            val listOfDownloadJobs = mutableListOf<Job>()
            var startBatchDownload = 1L
            for (i in 0..numberOfBatches) {
                listOfDownloadJobs.clear()
                val endBatchDownload = startBatchDownload + maxConcurrentThumbnailDownloads - 1
                for (index in startBatchDownload..endBatchDownload) {
                    if (index > numberOfSprites) break
                    if (isAlreadyInDiskCache(index)) {
                        logger.trace { "Sprite $index already in disk cache" }
                    }
                    else {
                        listOfDownloadJobs += returnDownloadJob(index)
                    }
                }
                listOfDownloadJobs.joinAll()
                logger.trace { "Batch $i finished downloading" }
                startBatchDownload = endBatchDownload + 1
            }
        }
    }

    override var playbackState: PlaybackState
        get() = internalPlaybackState
        set(newPlaybackState) {
            // Set playback state
            internalPlaybackState = newPlaybackState

            // Also assign it to observed property
            playbackStateChangeObserver = newPlaybackState
        }

    private suspend fun prefetchSprites() {
        // The sheet count is rounded up. For example, a 1500000 ms video with 600000 ms sheets
        // needs ceil(2.5) = 3.
        val totalNoOfSprites = ceil(videoDurationMs.toFloat() / eachSpriteDurationMs).toLong()
        val latestSpriteFetched = (playerInitialPositionMs / eachSpriteDurationMs) + 1
        // A start in the first sheet runs forward and a start in the last runs backward; any other
        // start radiates outward. With a single sheet, the first branch wins.
        when (latestSpriteFetched) {
            1L -> prefetchSequentially(numberOfSprites = totalNoOfSprites)
            totalNoOfSprites -> prefetchSequentially(
                numberOfSprites = totalNoOfSprites,
                isDownloadReversed = true
            )
            else -> prefetchDynamically(
                getDynamicPrefetchingOrder(
                    playerInitialPositionMs,
                    totalNoOfSprites,
                    eachSpriteDuration = eachSpriteDurationMs
                )
            )
        }
        logger.trace { "Prefetching sprites for thumbnail preview complete" }
        // Prefetched sheets are stored on disk only; decoding happens on demand in getThumbnail.
        alreadyPrefetchedSprites = true
        isPrefetching = false
    }

    private fun removeCompletedDownloads() {
        // isCompleted is true for finished, failed and cancelled jobs alike, so all three are
        // pruned.
        val failedOrCompletedJobs = downloadingJobs.filter { it.first.isCompleted }
        downloadingJobs.removeAll(failedOrCompletedJobs)
    }

    /**
     * Prefetch jobs are not entered in downloadsInProgressTracker or downloadingJobs, so they are
     * neither deduplicated nor capped by those lists. Handlers queued during prefetch are served
     * inside downloadCompressedSprite.
     */
    private fun returnDownloadJob(spriteNumber: Long): Job {
        val spriteURL = getSpriteURLBySpriteNumber(spriteNumber)
        return coroutineScope.launch(Dispatchers.IO) {
            val jpegSprite = downloadCompressedSprite(spriteURL)
            logger.trace { "Downloading sprite $spriteURL" }
            if (spriteCache.addImage(
                    spriteURL,
                    CacheStrategy(jpegSprite, CacheUsagePolicy.DISK)
                )
            ) {
                logger.trace { "Added sprite $spriteNumber to cache" }
            } else {
                logger.error { "No image added to cache" }
            }
        }
    }

    /**
     * The global keyframe index gives the sheet number and the frame within that sheet, and the
     * column is that frame modulo noOfColumns. For example, with the defaults, 700000 ms gives
     * global frame 116, sheet offset 600000, frame 100000/6000 = 16 within the sheet, column 6, so
     * x = 1152.
     */
    internal fun getSpritePositionX(positionMs: Long): Int {
        val videoTimeline = if (positionMs == videoDurationMs) {
            positionMs - 10 // Moving the position back from last frame, it doesn't exist in sprites
        } else positionMs

        val framesElapsedInTimeline = videoTimeline / keyframeDurationMs
        val completeSprites = (framesElapsedInTimeline / noOfColumns / noOfRows).toInt()
        val startTimeOfCurrentSpriteMs =
            completeSprites * eachSpriteDurationMs
        val timeElapsedInCurrentSprite = videoTimeline - startTimeOfCurrentSpriteMs
        val framesElapsedInCurrentSprite = timeElapsedInCurrentSprite / keyframeDurationMs

        return ((framesElapsedInCurrentSprite % noOfColumns) * thumbnailWidth).toInt()
    }

    /**
     * The row is the frame within the sheet divided by noOfColumns. In the 700000 ms example,
     * frame 16 gives row 1, so y = 108.
     */
    internal fun getSpritePositionY(positionMs: Long): Int {
        val videoTimeline = if (positionMs == videoDurationMs) {
            positionMs - 10 // Moving the position back from last frame, it doesn't exist in sprites
        } else positionMs

        val framesElapsedInTimeline = videoTimeline / keyframeDurationMs
        val completeSprites = (framesElapsedInTimeline / noOfColumns / noOfRows).toInt()
        val startTimeOfCurrentSpriteMs =
            completeSprites * eachSpriteDurationMs
        val timeElapsedInCurrentSprite = videoTimeline - startTimeOfCurrentSpriteMs
        val framesElapsedInCurrentSprite = timeElapsedInCurrentSprite / keyframeDurationMs

        return ((framesElapsedInCurrentSprite / noOfColumns) * thumbnailHeight).toInt()
    }

    /**
     * Starting from the sheet that holds the position, it alternately appends the next sheet after
     * and the next one before. When the forward side passes the end, it continues from sheet 1
     * upward; when the backward side drops below 1, it continues from the last sheet downward. For
     * example, position in sheet 4 of 5 gives [4, 5, 3, 1, 2]. A count of one or less returns only
     * the current sheet.
     */
    internal fun getDynamicPrefetchingOrder(
        playerInitialPosition: Long,
        numberOfSprites: Long,
        eachSpriteDuration: Long
    ): List<Long> {
        val currentSpriteNumber = (playerInitialPosition / eachSpriteDuration) + 1
        val listOfSpriteNumbers = mutableListOf(currentSpriteNumber)

        var fromEnd: Int = 0
        var endOffset = 1L
        var startOffset = 1L
        var fromStart: Int = 0
        while (listOfSpriteNumbers.size < numberOfSprites.toInt()) {
            val nextIndex = currentSpriteNumber + endOffset
            if (fromEnd == 0 && nextIndex <= numberOfSprites) {
                listOfSpriteNumbers += nextIndex
            } else {
                // Past the last sprite: continue from the first one
                if (fromEnd == 0) {
                    endOffset = 1L
                    fromEnd = 1
                }
                listOfSpriteNumbers += endOffset
            }
            if (listOfSpriteNumbers.size >= numberOfSprites.toInt()) break
            val previousIndex = currentSpriteNumber - startOffset
            if (fromStart == 0 && previousIndex > 0) {
                listOfSpriteNumbers += previousIndex
            } else {
                // Before the first sprite: continue from the last one
                if (fromStart == 0) {
                    fromStart = 1
                    startOffset = 0L
                }
                listOfSpriteNumbers += (numberOfSprites - startOffset)
            }
            endOffset++
            startOffset++
        }
        return listOfSpriteNumbers
    }

    /**
     * The position is snapped to its keyframe start to pick the sheet, for example 650000 becomes
     * 648000, which is sheet 2. The crop still uses the unsnapped position. Handlers can receive
     * null, and on a cache hit they run synchronously on the caller's thread.
     */
    override fun getThumbnail(positionMs: Long, thumbnailHandler: (Bitmap?) -> Unit) {
        val spriteURL = getSpriteURLByTimelinePosition(
            (positionMs - (positionMs % keyframeDurationMs))
        )
        var cachedImage = spriteCache.getImage(
            ImageRetrieveInfo(
                spriteURL,
                ImageType.BITMAP,
                CacheUsagePolicy.MEMORY
            )
        )

        if (cachedImage != null) {
            logger.trace { "Getting bitmap image from memory cache" }
            var thumbnailBitmap: Bitmap? = null
            try {
                // A memory entry that is not a Bitmap raises a ClassCastException, which is caught
                // here, so the handler gets null.
                thumbnailBitmap = getThumbnailFromSprite(sprite = cachedImage as Bitmap, positionMs = positionMs)
            } catch (e: RuntimeException) {
                logger.trace { "Error occurred in reading image file for $spriteURL : $e" }
            }
            thumbnailHandler(thumbnailBitmap)
        } else {
            cachedImage =
                spriteCache.getImage(
                    ImageRetrieveInfo(spriteURL,ImageType.JPEG,CacheUsagePolicy.DISK)
                )
            if (cachedImage != null) {
                logger.trace { "Getting jpeg image from disk cache" }
                val decodedSprite = getDecodedSprite(cachedImage)
                if (decodedSprite != null) {
                    val bitmapInfo = BitmapInfo(decodedSprite)
                    // The decoded sheet is promoted to memory so the next request for this sheet
                    // skips decoding.
                    spriteCache.addImage(
                        spriteURL,
                        CacheStrategy(bitmapInfo, CacheUsagePolicy.MEMORY)
                    )
                    thumbnailHandler(getThumbnailFromSprite(decodedSprite, positionMs))
                } else {
                    // A failed decode of a disk copy falls back to downloading the sheet again.
                    if (!isPrefetching) {
                        downloadAndCacheSprite(positionMs, spriteURL, thumbnailHandler)
                    } else {
                        logger.trace { "Prefetching in progress" }
                        synchronized(pendingHandlers) { pendingHandlers += Pair(positionMs,thumbnailHandler) }
                    }
                }
            }
            else if (!isPrefetching)
                downloadAndCacheSprite(positionMs, spriteURL, thumbnailHandler)
            else {
                logger.trace { "Prefetching in progress" }
                synchronized(pendingHandlers) { pendingHandlers += Pair(positionMs,thumbnailHandler) }
            }
        }
    }

    companion object {
        /**
         * The flag is shared by all instances. When it is set, init skips creating the cache and
         * the prefetch.
         */
        var isRunningUnitTests = false
    }

    /**
     * This block is declared after every property, so all of them are initialised when it runs.
     */
    init {
        if (!isRunningUnitTests) {
            spriteCache = ImageCache.Factory.createImageCache(appContext, imageCacheConfig)
            if (isPrefetchRequired && !alreadyPrefetchedSprites && !isPrefetching) {
                // Marking the flag before the launch keeps this guard from starting a second
                // prefetch.
                alreadyPrefetchedSprites = true
                coroutineScope.launch(Dispatchers.IO) {
                    // isPrefetching becomes true only once the coroutine runs, so a getThumbnail
                    // call made just before that downloads on demand.
                    isPrefetching = true
                    prefetchSprites()
                }
            }
        }
        logger.trace { "Thumbnail preview initialised" }
        logger.trace { "Each sprite needs $eachSpriteSizeKb to be stored" }
    }
}

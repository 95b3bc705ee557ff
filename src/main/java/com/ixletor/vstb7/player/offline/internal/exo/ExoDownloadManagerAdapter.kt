/*
 * Adapts the ExoPlayer download manager to the app's DownloadManager interface. Construction
 * builds the cache, the data source factory, a worker pool and the Exo manager from
 * DownloadProperties, then loads stored downloads into an in-memory map keyed by request id. Exo
 * callbacks update that map on the main dispatcher and are passed on to weakly held listeners,
 * each time wrapped in a new ExoDownloadAdapter. Enqueuing runs in a fixed order: prepare content,
 * fetch the license, choose streams, add to Exo with JSON request data, then dispose the helper.
 * License purge, renewal and info calls pick a handler by whether the download carries a keyset
 * id.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import android.app.Application
import android.util.ArrayMap
import android.util.Log

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest as ExoDownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.offline.Download
import com.ixletor.vstb7.player.offline.DownloadManager
import com.ixletor.vstb7.player.offline.model.DownloadProperties
import com.ixletor.vstb7.player.offline.model.DownloadRequest
import com.ixletor.vstb7.player.offline.model.DownloadState
import com.ixletor.vstb7.player.offline.model.LicenseInfo
import com.ixletor.vstb7.util.stackTraceString
import com.ixletor.vstb7.util.toBase64

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.android.exoplayer2.upstream.DataSource

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

import com.google.android.exoplayer2.util.Util

import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download as ExoDownload
import com.google.android.exoplayer2.offline.DownloadManager as ExoDownloadManager

import org.json.JSONException
import org.json.JSONObject

/**
 * platformContext must be an Application, because appContext casts it and construction throws
 * ClassCastException otherwise. Most operations are guarded by verifyInitialized, so they throw
 * until both the index load and Exo's own initialization have finished.
 */
internal class ExoDownloadManagerAdapter(
    private val platformContext: Any?,
    internal val downloadLogger: Logger,
    drmDelegate: DRMDelegate,
    downloadProperties: DownloadProperties
) : ExoDownloadListenerCompat(downloadLogger), DownloadManager {

    /**
     * licenseHandlerFactory is built from the constructor argument, so assigning a new delegate
     * here later does not reach the handlers it creates.
     */
    override var drmDelegate: DRMDelegate = drmDelegate

    /**
     * The pool size, parallel download limit, retry count and requirements are read once during
     * construction, so assigning new properties later does not change them.
     */
    override var downloadProperties: DownloadProperties = downloadProperties

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Work launched
     * without its own dispatcher runs on IO.
     */
    internal val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val appContext = platformContext as Application

    internal val preparedDownloadHelpers: MutableMap<String, DownloadHelper> = ArrayMap()

    /**
     * This is the snapshot that getAllDownloads reads. Every write reaches it on the main
     * dispatcher, either through loadDownloads or through updateDownload.
     */
    private val exoDownloads = ArrayMap<String, ExoDownload>()

    /**
     * Set only after the stored downloads have been copied into exoDownloads. It stays false if
     * the index query fails.
     */
    private var allDownloadsLoaded = false

    /**
     * Started when a download enters the downloading state or when Exo finishes initializing.
     * Stopped when Exo reports idle.
     */
    private var exoProgressUpdater: ExoDownloadProgressUpdater =
        ExoDownloadProgressUpdater(this)

    /**
     * Weak references keep this manager from holding listeners alive. The copy-on-write set lets
     * callbacks iterate while listeners are added or removed. Cleared references are skipped
     * through get()?.
     */
    private val listeners = CopyOnWriteArraySet<WeakReference<DownloadManager.Listener>>()

    internal val licenseHandlerFactory: LicenseHandlerFactory =
        DefaultLicenseHandlerFactory(drmDelegate, downloadLogger)

    /**
     * Executors.newFixedThreadPool throws IllegalArgumentException when maxDownloadTasks is zero
     * or negative.
     */
    private val downloadExecutor: ExecutorService =
        Executors.newFixedThreadPool(downloadProperties.maxDownloadTasks)

    internal val renderersFactory: RenderersFactory =
        DefaultRenderersFactory(appContext).setExtensionRendererMode(0)

    internal val downloadCache: Cache = downloadCache(appContext)

    /**
     * The cast requires buildDataSourceFactory to return a CacheDataSource.Factory. Downloads
     * therefore write into downloadCache.
     */
    internal val downloadDataSourceFactory: DataSource.Factory =
        buildDataSourceFactory(appContext, downloadCache) as CacheDataSource.Factory


    /**
     * Download state is kept in a DefaultDownloadIndex over the app's database provider.
     * Downloaders run on downloadExecutor and read through the cache factory.
     */
    internal val exoDownloadManager = ExoDownloadManager(
        appContext,
        DefaultDownloadIndex(databaseProvider(appContext)),
        DefaultDownloaderFactory(downloadDataSourceFactory as CacheDataSource.Factory, downloadExecutor)
    )

    /**
     * Assigned in init from the Exo manager. loadDownloads and renewLicense both read it.
     */
    private val downloadIndex: DownloadIndex

    init {
        // Exo applies these limits to every download it manages, including the ones restored from
        // the index.
        exoDownloadManager.setMaxParallelDownloads(downloadProperties.maxParallelDownloads)
        exoDownloadManager.setMinRetryCount(downloadProperties.minRetryCount)
        val requirements = downloadProperties.requirements
        // Requirements are OR-ed together as bit flags, so flags of 1 and 2 combine to 3. The
        // first element is OR-ed in again by the loop, which changes nothing. first() throws
        // NoSuchElementException when the list is empty.
        var exoRequirements = requirements.first().toExoRequirement()
        for (requirement in requirements) {
            exoRequirements = exoRequirements or requirement.toExoRequirement()
        }
        exoDownloadManager.setRequirements(Requirements(exoRequirements))
        // This listener is registered before loading so that Exo callbacks start updating
        // exoDownloads straight away.
        exoDownloadManager.addListener(this)
        // Must be assigned before loadDownloads, because the coroutine launched there reads it.
        downloadIndex = exoDownloadManager.downloadIndex
        loadDownloads()
    }

    @Suppress("PrivatePropertyName")
    private suspend fun addDownload(request: DownloadRequest, helper: DownloadHelper, keySetID: ByteArray): ExoDownload {
        val JSON_KEYSET_ID = "com.ixletor.vstb7.downlaod.OFFLINE_KEYSET_ID"
        val JSON_APP_METADATA = "com.ixletor.vstb7.download.APP_METADATA"
        val JSON_APP_EXPIRATION = "com.ixletor.vstb7.downlaod.APP_EXPIRATION"
        val json = JSONObject().apply {
            put(JSON_APP_METADATA, request.metadata)
            // Clear content gets no keyset entry in the stored data.
            if (keySetID.isNotEmpty()) {
                put(JSON_KEYSET_ID, keySetID.toBase64())
            }
            put(JSON_APP_EXPIRATION, request.expiration)
        }.toString()

        // The one-time listener removes itself before resuming. A second change for the same id
        // therefore cannot resume the continuation again, which would throw IllegalStateException.
        return suspendCoroutine { c ->
            val oneTimeListener = object : ExoDownloadListenerCompat(downloadLogger) {
                override fun onDownloadChanged(
                    downloadManager: ExoDownloadManager,
                    download: ExoDownload,
                    e: Exception?
                ) {
                    if (download.request.id == request.id) {
                        exoDownloadManager.removeListener(this)
                        c.resume(download)
                    }
                }
            }

            // The listener is registered before addDownload so the first change for this id cannot
            // be missed.
            exoDownloadManager.addListener(oneTimeListener)

            // The request carries the helper's selected tracks and the JSON text as UTF-8 bytes,
            // the default for Kotlin's toByteArray.
            val downloadRequest = helper.getDownloadRequest(request.id, json.toByteArray())

            exoDownloadManager.addDownload(downloadRequest)
        }
    }

    /**
     * Reads every stored download on IO, then fills the map and sets allDownloadsLoaded on Main.
     * On IOException it only logs, so isInitialized stays false and guarded calls keep throwing.
     */
    private fun loadDownloads() {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val downloads = mutableListOf<ExoDownload>()
                // use closes the cursor even if iteration throws. Rows without a download are
                // skipped.
                downloadIndex.getDownloads().use { loadedDownloads ->
                    while (loadedDownloads.moveToNext()) {
                        loadedDownloads.download?.let { download ->
                            downloads.add(download)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    downloads.forEach { download ->
                        var exoDownload = download
                        val id = exoDownload.request.id
                        // Downloads left in the downloading state (2) are put back to queued (0)
                        if (exoDownload.state == 2) {
                            // Only the in-memory copy is changed; nothing is written back to the
                            // index here.
                            exoDownload = exoDownload.copyWith(state = 0)
                        }
                        exoDownloads[id] = exoDownload
                    }
                    allDownloadsLoaded = true
                }
            } catch (e: IOException) {
                downloadLogger.warn {
                    "Failed to query downloads ${Log.getStackTraceString(e)}"
                }
            }
        }
    }

    private fun startDownloadProgressUpdate() {
        exoProgressUpdater.start()
    }

    private fun stopDownloadProgressUpdate() {
        exoProgressUpdater.stop()
    }

    /**
     * Posts the change to Main so that all map writes happen on one thread. It is asynchronous, so
     * a read made right after the call may not see the change yet.
     */
    private fun updateDownload(download: ExoDownload, remove: Boolean = false) {
        coroutineScope.launch(Dispatchers.Main) {
            if (remove) {
                exoDownloads.remove(download.request.id)
            } else {
                exoDownloads[download.request.id] = download
            }
        }
    }

    /**
     * check throws IllegalStateException with the given message. Because the function is inline, a
     * return inside the block returns from the caller, which getCurrentDownloads relies on.
     */
    private inline fun <R> verifyInitialized(block: () -> R): R {
        check(isInitialized()) { "DownloadManager Not Initialized" }
        return block.invoke()
    }

    override fun addListener(listener: DownloadManager.Listener) {
        // WeakReference compares by identity, so adding the same listener twice creates two
        // entries and it is notified twice. removeListener drops both entries.
        listeners.add(WeakReference(listener))
    }

    override suspend fun enqueueDownload(
        request: DownloadRequest
    ): Result<Download, Error> {
        // The initialization check runs before the try, so an uninitialized manager throws instead
        // of returning a Failure.
        return verifyInitialized {
            withContext(Dispatchers.IO) {
                try {
                    // Create a helper for Exo Download
                    val helper = prepareContent(appContext, request)

                    // Download License for the Content.
                    when (val ksResult = downloadLicense(request, helper)) {
                        is Result.Success -> {
                            // The keyset id may be empty. addDownload then leaves it out of the
                            // stored data.
                            val keySetID = ksResult.value
                            downloadLogger.info { "keySetID ${keySetID.toBase64()}" }

                            // Select the streams to download.
                            if (request.mediaType != MediaType.OTHER) {
                                // For MediaType.OTHER the stream selection step is skipped and the
                                // helper is used as prepared.
                                chooseStreams(appContext, request, helper)
                            }

                            // Add the download to Exo Download manager.
                            val download = addDownload(request, helper, keySetID)

                            // Release the helper.
                            disposeContent(request)

                            // Track the download.
                            updateDownload(download)

                            try {
                                // Building the adapter parses the request data, which is where a
                                // JSONException can arise.
                                Result.Success(
                                    ExoDownloadAdapter(
                                        download,
                                        downloadLogger
                                    )
                                )
                            } catch (e: JSONException) {
                                Result.Failure(
                                    Error.create(
                                        8389121,
                                        "Download parsing failed",
                                        e
                                    )
                                )
                            }
                        }
                        is Result.Failure -> {
                            // A license failure is returned unchanged. Content is never added to
                            // Exo in this case.
                            Result.Failure(ksResult.value)
                        }
                    }
                } catch (e: Exception) {
                    // Any other exception from the steps above, including one from prepareContent,
                    // becomes this generic failure.
                    Result.Failure(
                        Error.create(
                            8389121,
                            "Unable to Enqueue Download",
                            e
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the local snapshot without an initialization check, so it returns an empty list until
     * loadDownloads has finished. If a single entry fails to parse, the whole list is dropped.
     */
    override fun getAllDownloads(): List<Download> {
        try {
            val result = exoDownloads.mapNotNull { (_, download) -> download }
                .map {
                    ExoDownloadAdapter(
                        it,
                        downloadLogger
                    )
                }
            return result
        } catch (e: JSONException) {
            downloadLogger.error { "Download parsing failed. Returning empty list." }
            return emptyList()
        }
    }

    override fun getCurrentDownloads(): List<Download> {
        try {
            verifyInitialized {
                // Queries Exo directly rather than exoDownloads. The state check is not caught
                // here, so an uninitialized manager throws.
                val downloads = exoDownloadManager.currentDownloads
                val result = downloads
                    .map {
                        ExoDownloadAdapter(
                            it,
                            downloadLogger
                        )
                    }
                // This return leaves getCurrentDownloads itself, which the inline
                // verifyInitialized allows.
                return result
            }
        } catch (e: JSONException) {
            downloadLogger.error { "Download parsing failed. Returning empty list." }
            return emptyList()
        }
    }

    /**
     * Exo's own isInitialized and the local index load complete independently, so both must be
     * true.
     */
    override fun isInitialized(): Boolean = allDownloadsLoaded && exoDownloadManager.isInitialized

    /**
     * Progress polling starts whenever a download enters the downloading state. The map is then
     * updated and listeners are notified. A JSONException from one adapter stops the remaining
     * listeners from being notified for this change.
     */
    override fun onDownloadChanged(downloadManager: ExoDownloadManager, download: ExoDownload, e: Exception?) {
        // State 4: failed
        if (download.state == 4 && e != null) {
            downloadLogger.warn {
                "Download failed: " + Log.getStackTraceString(e)
            }
        }

        // State 2: downloading
        if (download.state == 2) {
            startDownloadProgressUpdate()
        }

        updateDownload(download)

        try {
            listeners.forEach { it.get()?.onDownloadStateChanged(ExoDownloadAdapter(download, downloadLogger)) }
        } catch (e: JSONException) {
            downloadLogger.error { "Download parsing failed." }
        }
    }

    /**
     * Follows the same update-and-notify path as onDownloadChanged, but without the state checks.
     */
    internal fun onDownloadProgressChanged(download: ExoDownload) {
        updateDownload(download)

        try {
            listeners.forEach { it.get()?.onDownloadStateChanged(ExoDownloadAdapter(download, downloadLogger)) }
        } catch (e: JSONException) {
            downloadLogger.error { "Download parsing failed." }
        }
    }

    override fun onDownloadRemoved(downloadManager: ExoDownloadManager, download: ExoDownload) {
        // The entry is removed from the map, yet listeners still receive the removed download
        // through the same state-changed callback.
        updateDownload(download, true)

        try {
            listeners.forEach { it.get()?.onDownloadStateChanged(ExoDownloadAdapter(download, downloadLogger)) }
        } catch (e: JSONException) {
            downloadLogger.error { "Download parsing failed." }
        }
    }

    override fun onIdle(downloadManager: ExoDownloadManager) {
        stopDownloadProgressUpdate()
    }

    override fun onInitialized(downloadManager: ExoDownloadManager) {
        startDownloadProgressUpdate()
    }

    override fun onWaitingForRequirementsChanged(downloadManager: ExoDownloadManager, waitingForRequirements: Boolean) {
        // The waiting flag is not forwarded, so listeners must query the state themselves.
        listeners.forEach { it.get()?.onWaitingForRequirementsChanged() }
    }

    override fun pauseDownload(download: Download) {
        verifyInitialized {
            // The stop reason is set asynchronously on IO, so the download may still be running
            // when this call returns.
            coroutineScope.launch(Dispatchers.IO) {
                // Stop reason 1 pauses the download
                exoDownloadManager.setStopReason(download.id, 1)
            }
        }
    }

    override fun pauseDownloads() {
        // Unlike pauseDownload, this call and resumeDownloads have no initialization check.
        exoDownloadManager.pauseDownloads()
    }

    override suspend fun purgeDownload(download: Download) {
        val downloadId = download.id
        // Suspends until Exo reports removal of this id. The map entry is dropped separately by
        // this adapter's own onDownloadRemoved.
        suspendCoroutine<Unit> { c ->
            val oneTimeListener = object : ExoDownloadListenerCompat(downloadLogger) {
                override fun onDownloadRemoved(downloadManager: ExoDownloadManager, download: ExoDownload) {
                    if (download.request.id == downloadId) {
                        exoDownloadManager.removeListener(this)
                        c.resume(Unit)
                    }
                }
            }
            // The listener is registered before removeDownload so the removal callback cannot be
            // missed.
            exoDownloadManager.addListener(oneTimeListener)
            exoDownloadManager.removeDownload(download.id)
        }
    }

    override suspend fun purgeLicense(
        download: Download
    ): Result<Unit, Error> {
        if (download is ExoDownloadAdapter) {
            // The content type is inferred from the stored URI and MIME type and mapped to a media
            // type for the handler.
            val mediaType =
                downloadRequestTypeToMediaType(Util.inferContentTypeForUriAndMimeType(download.download.request.uri, download.download.request.mimeType))
            return when {
                // A non-empty keyset id selects the Widevine handler; an empty one selects the
                // NONE handler.
                download.keySetID.isNotEmpty() -> {
                    val handler = licenseHandlerFactory.createLicenseHandler(
                        mediaType,
                        DRMScheme.WIDEVINE
                    )
                    handler.purgeLicense(download)
                }
                else -> {
                    val handler =
                        licenseHandlerFactory.createLicenseHandler(mediaType, DRMScheme.NONE)
                    handler.purgeLicense(download)
                }
            }

        } else {
            throw IllegalStateException("The Download passed is not compatible with ExoDownloadMgr")
        }
    }

    override fun removeListener(listener: DownloadManager.Listener) {
        val listenersToBeRemoved = listeners.filter { it.get() == null || it.get() == listener }
        listeners.removeAll(listenersToBeRemoved)
    }

    override suspend fun renewLicense(
        download: Download
    ): Result<Unit, Error> {
        if (download is ExoDownloadAdapter) {
            // Incomplete downloads throw instead of returning a Failure.
            if (download.state != DownloadState.COMPLETED) {
                throw IllegalStateException("Can renew license only on completed downloads.")
            }

            val JSON_KEYSET_ID = "com.ixletor.vstb7.downlaod.OFFLINE_KEYSET_ID"
            val JSON_APP_METADATA = "com.ixletor.vstb7.download.APP_METADATA"
            val json = JSONObject().apply {
                put(JSON_APP_METADATA, download.metadata)
                if (download.keySetID.isNotEmpty()) {
                    val keysetID = download.keySetID.toBase64()
                    put(JSON_KEYSET_ID, keysetID)
                }
            }

            // The handler is chosen as in purgeLicense: Widevine when a keyset id exists, NONE
            // otherwise.
            val renewLicenseResult = when {
                download.keySetID.isNotEmpty() -> {
                    val handler = licenseHandlerFactory.createLicenseHandler(
                        download.let {
                            downloadRequestTypeToMediaType(
                                Util.inferContentTypeForUriAndMimeType(it.download.request.uri, it.download.request.mimeType)
                            )
                        },
                        DRMScheme.WIDEVINE
                    )
                    handler.renewLicense(download)
                }
                else -> {
                    val handler = licenseHandlerFactory.createLicenseHandler(
                        download.let {
                            downloadRequestTypeToMediaType(
                                Util.inferContentTypeForUriAndMimeType(it.download.request.uri, it.download.request.mimeType)
                            )
                        },
                        DRMScheme.NONE
                    )
                    handler.renewLicense(download)
                }
            }

            when (renewLicenseResult) {
                is Result.Success -> {
                    val renewedKSID = renewLicenseResult.value
                    // The new keyset id replaces the old entry in the JSON object, stored in
                    // base64 form.
                    json.put(JSON_KEYSET_ID, renewedKSID.toBase64())
                    withContext(Dispatchers.IO) {
                        // Rebuilds the request from the stored request's id, URI, stream keys,
                        // data, cache key and MIME type.
                        val request = download.download.request.run {
                            ExoDownloadRequest.Builder(
                                id, uri
                            ).setStreamKeys(
                                streamKeys
                            ).setData(data).setCustomCacheKey(
                                customCacheKey
                            ).setMimeType(mimeType).build()
                        }
                        // The index passed at construction is a DefaultDownloadIndex, which this
                        // cast relies on. The write goes straight to the index, not through the
                        // Exo manager.
                        val db = downloadIndex as DefaultDownloadIndex
                        db.putDownload(download.download.copyWith(request = request))
                    }
                    return Result.Success(Unit)
                }
                is Result.Failure -> {
                    return Result.Failure(renewLicenseResult.value)
                }
            }

        } else {
            throw IllegalStateException("The Download passed is not compatible with ExoDownloadMgr.")
        }
    }

    override suspend fun requestLicenseInfo(
        download: Download
    ): Result<LicenseInfo, Error> {
        // Uses the same handler choice as purgeLicense and returns the handler's result unchanged.
        if (download is ExoDownloadAdapter) {
            val mediaType =
                downloadRequestTypeToMediaType(Util.inferContentTypeForUriAndMimeType(download.download.request.uri, download.download.request.mimeType))
            return when {
                download.keySetID.isNotEmpty() -> {
                    val handler = licenseHandlerFactory.createLicenseHandler(
                        mediaType,
                        DRMScheme.WIDEVINE
                    )
                    handler.requestLicenseInfo(download)
                }
                else -> {
                    val handler =
                        licenseHandlerFactory.createLicenseHandler(mediaType, DRMScheme.NONE)
                    handler.requestLicenseInfo(download)
                }
            }

        } else {
            throw IllegalStateException("The Download passed is not compatible with ExoDownloadMgr")
        }
    }

    override fun resumeDownload(download: Download) {
        verifyInitialized {
            coroutineScope.launch(Dispatchers.IO) {
                // The state is read from the passed Download, which may be older than Exo's
                // current state.
                when (download.state) {
                    DownloadState.COMPLETED -> {
                        // A completed download has nothing to resume.
                        return@launch
                    }
                    DownloadState.FAILED -> {
                        try {
                            // A download that is not an ExoDownloadAdapter causes a
                            // ClassCastException. The RuntimeException branch below catches and
                            // logs it.
                            val e = (download as ExoDownloadAdapter).download
                            val dbRequest = e.request.let { dr ->
                                ExoDownloadRequest.Builder(
                                    dr.id, dr.uri
                                ).setStreamKeys(
                                    dr.streamKeys
                                ).setData(dr.data).setCustomCacheKey(
                                    dr.customCacheKey
                                ).setMimeType(dr.mimeType).build()
                            }
                            // The request rebuilt from the stored fields is handed back to Exo
                            // under the same id.
                            exoDownloadManager.addDownload(dbRequest)
                        } catch (e: RuntimeException) {
                            downloadLogger.error { "Resume failed : ${e.stackTraceString()}" }
                        } catch (e: JSONException) {
                            downloadLogger.error { "Download parsing failed." }
                        }
                    }
                    else -> {
                        // Stop reason 0 clears the pause
                        exoDownloadManager.setStopReason(download.id, 0)
                    }
                }
            }
        }
    }

    override fun resumeDownloads() {
        exoDownloadManager.resumeDownloads()
    }

    override suspend fun shutdown() {
        // Returns without waiting for the launched work. The updater stops first, then the worker
        // pool, and the Exo manager is released last. coroutineScope itself is not cancelled.
        coroutineScope.launch { // Shutdown from scoped context.
            exoProgressUpdater.shutdown()
            downloadExecutor.shutdown()
            exoDownloadManager.release()
        }
    }

}

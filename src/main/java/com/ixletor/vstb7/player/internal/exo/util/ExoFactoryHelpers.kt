/*
 * Builds ExoPlayer media sources, HTTP data source factories and DRM session managers, and prefers
 * a locally completed download when one matches the given ID. createDataSource looks up that
 * download and, if it is found, wraps the HTTP factory in a read-only cache reader. It then picks
 * a factory for the media format and builds a MediaItem that carries the download's cache key and
 * the live settings. buildDRMSessionManager maps the scheme to a UUID, chooses a media DRM
 * provider and switches to the stored offline keys when the same download has a key set ID.
 * createHttpDataSourceFactory selects OkHttp, Cronet or the built-in stack, and falls back to the
 * built-in stack when no Cronet engine can be built.
 */
package com.ixletor.vstb7.player.internal.exo.util

import android.content.Context
import android.content.res.Resources
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import com.google.android.exoplayer2.ext.cronet.CronetUtil
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.internal.getExoMimeType
import com.ixletor.vstb7.player.internal.exo.defaultAdapterLogger
import com.ixletor.vstb7.player.internal.exo.drm.ExoHttpMediaDrmDelegate
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.offline.DownloadManager
import com.ixletor.vstb7.player.offline.internal.exo.ExoDownloadAdapter
import com.ixletor.vstb7.player.offline.internal.exo.ExoDownloadManagerAdapter
import com.ixletor.vstb7.player.offline.model.DownloadState

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.json.JSONException

/**
 * Property name and value passed to FrameworkMediaDrm.setPropertyString; the provider below
 * applies them to every instance it creates.
 */
private const val MEDIA_DRM_SECURITY_LEVEL_PROPERTY_NAME = "securityLevel"
private const val MEDIA_DRM_WIDEVINE_SECURITY_LEVEL_L3 = "L3"

/**
 * Provides a [FrameworkMediaDrm] whose Widevine security level is forced to L3,
 * or a [DummyExoMediaDrm] when the DRM scheme is not supported.
 */
private fun forceWidevineSecurityLevelToL3(): ExoMediaDrm.Provider =
    ExoMediaDrm.Provider {
        // The lambda argument is the scheme UUID the session manager asks for. When the device
        // lacks that scheme, the UnsupportedDrmException is absorbed here and a DummyExoMediaDrm
        // is returned instead of propagating.
        try {
            FrameworkMediaDrm.newInstance(it).apply {
                // Set right after construction, before any session is opened on this instance.
                this.setPropertyString(MEDIA_DRM_SECURITY_LEVEL_PROPERTY_NAME, MEDIA_DRM_WIDEVINE_SECURITY_LEVEL_L3)
            }
        } catch (e: UnsupportedDrmException) {
            DummyExoMediaDrm()
        }
    }

/**
 * Returns a cache-reading factory only when both a manager and a completed download are present;
 * in every other case the HTTP factory comes back unchanged.
 */
private fun checkAndWrapCacheDataSource(
    appContext: Context,
    downloadManager: ExoDownloadManagerAdapter?,
    download: ExoDownloadAdapter?,
    httpDSFactory: DataSource.Factory,
    logger: Logger,
): DataSource.Factory {
    if (downloadManager != null && download != null) {
        logger.info { "Choosing Read Only Cache DataSource Factory for caching" }
        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .also {
                    // Reads from the download manager's cache, the one completed downloads were
                    // written into; anything missing from it is fetched through the upstream
                    // factory.
                    it.setCache(downloadManager.downloadCache)
                    it.setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext, httpDSFactory))
                    // A null sink factory makes the cache read-only, so data fetched upstream
                    // during playback is not written back into the download cache.
                    it.setCacheWriteDataSinkFactory(null)
                    // After a cache read error, the rest of the request is served from upstream
                    // instead of failing.
                    it.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                }
        return cacheDataSourceFactory
    } else {
        logger.info { "Choosing HTTP DataSource Factory for caching" }
        return httpDSFactory
    }
}

/**
 * Builds one MediaSource for contentURL. Nullable live parameters fall back to C.TIME_UNSET or
 * C.RATE_UNSET, which leaves the player's or the manifest's defaults in effect. For example,
 * targetLiveOffsetMs = 5000 with both speeds null sets only a 5 s target offset.
 */
internal fun createDataSource(
    appContext: Context,
    httpDSFactory: HttpDataSource.Factory,
    contentURL: String,
    downloadID: String,
    mediaType: MediaType,
    drmSessionManager: DrmSessionManager?,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    downloadManager: ExoDownloadManagerAdapter? = DownloadManager.instance as? ExoDownloadManagerAdapter,
    logger: Logger,
    targetLiveOffsetMs: Long? = null,
    minPlaybackSpeed: Float? = null,
    maxPlaybackSpeed: Float? = null,
    minLiveStartPositionMs: Long? = null,
    mediaMetadata: MediaMetadata? = null,
    mediaId: String? = null,
): MediaSource {
    // Null when there is no manager, it isn't initialized, no download has this ID, or the match
    // isn't COMPLETED; the plain HTTP path is then used.
    val completedDownload = findCompletedDownload(downloadID, downloadManager, logger)
    val dataSourceFactory: DataSource.Factory = checkAndWrapCacheDataSource(appContext, downloadManager, completedDownload, httpDSFactory, logger)
    // Segments and manifests get separate factory instances over the same base factory, so both
    // read through the cache when one was chosen. DefaultDataSource also serves file, asset and
    // content URIs besides HTTP.
    val upstreamDataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(appContext, dataSourceFactory)
    val manifestDataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(appContext, dataSourceFactory)
    val mediaSourceFactory: MediaSourceFactory =
        when (mediaType) {
            MediaType.DASH ->
                if (minLiveStartPositionMs != null) {
                    // minLiveStartPositionMs becomes the fallback target live offset, used when
                    // neither the MediaItem nor the manifest gives one; only DASH uses this value.
                    DashMediaSource
                        .Factory(DefaultDashChunkSource.Factory(upstreamDataSourceFactory), manifestDataSourceFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setFallbackTargetLiveOffsetMs(minLiveStartPositionMs)
                } else {
                    DashMediaSource
                        .Factory(DefaultDashChunkSource.Factory(upstreamDataSourceFactory), manifestDataSourceFactory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                }

            MediaType.HLS -> {
                // HLS and progressive sources use a single factory for both playlists and media.
                HlsMediaSource
                    .Factory(upstreamDataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            }

            MediaType.SMOOTH_STREAMING ->
                SsMediaSource
                    .Factory(DefaultSsChunkSource.Factory(upstreamDataSourceFactory), manifestDataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)

            MediaType.OTHER -> {
                ProgressiveMediaSource
                    .Factory(upstreamDataSourceFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            }
        }
    logger.trace { "Choosing $mediaSourceFactory as MediaSourceFactory for creating Datasource" }
    // Skipped for clear content. Otherwise the same manager instance is handed out for every item
    // this factory creates.
    if (drmSessionManager != null) {
        mediaSourceFactory.setDrmSessionManagerProvider {
            drmSessionManager
        }
    }
    val mediaItem =
        MediaItem
            .Builder()
            .also {
                it.setUri(Uri.parse(contentURL))
                // Uses the key the download was stored under rather than one derived from the URI,
                // so cache lookups find the downloaded data.
                completedDownload?.let { completedDownload -> it.setCustomCacheKey(completedDownload.download.request.customCacheKey) }
                mediaMetadata?.let { metadata -> it.setMediaMetadata(metadata) }
                // The MIME type comes from mediaType, so the format is not guessed from the URL's
                // extension.
                it.setMimeType(getExoMimeType(mediaType))
                mediaId?.let { mediaId -> it.setMediaId(mediaId) }
                // Always set, even when every value is unset; unset fields leave the defaults
                // untouched.
                it.setLiveConfiguration(
                    MediaItem.LiveConfiguration
                        .Builder()
                        .setTargetOffsetMs(targetLiveOffsetMs ?: C.TIME_UNSET)
                        .setMinPlaybackSpeed(minPlaybackSpeed ?: C.RATE_UNSET)
                        .setMaxPlaybackSpeed(maxPlaybackSpeed ?: C.RATE_UNSET)
                        .build(),
                )
            }.build()
    return mediaSourceFactory.createMediaSource(mediaItem)
}

/**
 * Looks up a download by ID. A JSONException while listing downloads is logged and treated as no
 * download.
 */
private fun findCompletedDownload(
    downloadID: String?,
    downloadManager: ExoDownloadManagerAdapter?,
    logger: Logger,
): ExoDownloadAdapter? =
    try {
        when {
            downloadManager != null && downloadManager.isInitialized() -> {
                val download =
                    downloadManager.getAllDownloads()
                        .find { it.id == downloadID }
                // Downloads in any other state are ignored. The cast gives access to the cache key
                // and key set ID that the callers read.
                if (download?.state == DownloadState.COMPLETED) download as ExoDownloadAdapter else null
            }

            else -> {
                // Also reached when downloadManager is null, in which case the logged value is
                // null.
                logger.warn { "downloadManager not in proper state : ${downloadManager?.isInitialized()}" }
                null
            }
        }
    } catch (e: JSONException) {
        logger.error { "Download parsing failed." }
        null
    }

/**
 * Returns an HTTP factory for the chosen stack. Each variant gets the same timeouts and user
 * agent, and customHeaders, when present, become default properties sent with every request.
 */
fun createHttpDataSourceFactory(
    appContext: Context,
    networkStack: NetworkStack,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    userAgent: String?,
    customHeaders: Map<String, String>?,
): HttpDataSource.Factory =
    when (networkStack) {
        NetworkStack.OK_HTTP -> {
            defaultAdapterLogger.trace { "Choosing OK HTTP Data source factory" }
            // The Int timeouts are widened to Long for OkHttp's builder, and a new OkHttpClient is
            // built on each call.
            OkHttpDataSource
                .Factory(
                    OkHttpClient.Builder()
                        .connectTimeout(connectTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                        .build(),
                ).setUserAgent(userAgent)
                .also {
                    customHeaders?.let { customHeaders -> it.setDefaultRequestProperties(customHeaders) }
                }
        }

        NetworkStack.CRONET_GPS -> {
            defaultAdapterLogger.trace { "Choosing Cronet Data source factory" }
            // buildCronetEngine returns null when no engine can be built on the device, which
            // sends control to the built-in fallback below.
            CronetUtil
                .buildCronetEngine(appContext)
                ?.let {
                    // Executor on which Cronet runs its callbacks; each call creates a new
                    // single-thread executor.
                    val executorsService = Executors.newSingleThreadExecutor()
                    CronetDataSource
                        .Factory(it, executorsService)
                        .setUserAgent(userAgent)
                        .setConnectionTimeoutMs(connectTimeoutMs)
                        .setReadTimeoutMs(readTimeoutMs)
                        .also {
                            customHeaders?.let { customHeaders -> it.setDefaultRequestProperties(customHeaders) }
                        }
                } ?: run {
                    defaultAdapterLogger.error { "CronetEngine instantiation failed" }
                    defaultAdapterLogger.trace { "Choosing Default Data source factory" }
                    // Fallback to default HTTP factory
                    val cookieManager = CookieManager()
                    // DefaultHttpDataSource uses HttpURLConnection, which reads cookies through
                    // the process-wide CookieHandler. This replaces that global handler with one
                    // that accepts only cookies from the origin server.
                    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                    CookieHandler.setDefault(cookieManager)
                    DefaultHttpDataSource
                        .Factory()
                        .setUserAgent(userAgent)
                        .setConnectTimeoutMs(connectTimeoutMs)
                        .setReadTimeoutMs(readTimeoutMs)
                        .also { customHeaders?.let { customHeaders -> it.setDefaultRequestProperties(customHeaders) } }
                }
        }

        NetworkStack.BUILT_IN -> {
            defaultAdapterLogger.trace { "Choosing Default Data source factory" }
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            // Same global cookie setup as the Cronet fallback, so both built-in paths handle
            // cookies the same way.
            CookieHandler.setDefault(cookieManager)
            DefaultHttpDataSource
                .Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(connectTimeoutMs)
                .setReadTimeoutMs(readTimeoutMs)
                .also { customHeaders?.let { customHeaders -> it.setDefaultRequestProperties(customHeaders) } }
        }
    }

/**
 * Returns null for DRMScheme.NONE, and also when an UnsupportedDrmException is raised while
 * building. Offline keys are used only when a completed download with a non-empty key set ID
 * matches downloadID.
 */
internal fun buildDRMSessionManager(
    appContext: Context,
    contentURL: String,
    drmScheme: DRMScheme,
    licenseURL: String,
    downloadID: String,
    drmRequestDelegate: DRMDelegate,
    downloadManager: ExoDownloadManagerAdapter? = DownloadManager.instance as? ExoDownloadManagerAdapter,
    logger: Logger,
    listener: PlayerAdapter.Listener? = null,
    userAgent: String? = null,
): DefaultDrmSessionManager? =
    try {
        getUUIDForDRMScheme(drmScheme)?.let { uuid ->
            val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            // License requests go through this delegate with its own DefaultHttpDataSource
            // factory, whatever stack createHttpDataSourceFactory picked for media.
            var mediaDRMCallback: ExoHttpMediaDrmDelegate =
                ExoHttpMediaDrmDelegate(contentURL, licenseURL, httpDataSourceFactory, drmRequestDelegate, listener)
            // When the OS brand check matches, every media DRM instance gets the L3 property;
            // otherwise the framework's default provider is used.
            val callback =
                if (maybeForceWidevineL3(appContext, logger)) {
                    forceWidevineSecurityLevelToL3()
                } else {
                    FrameworkMediaDrm.DEFAULT_PROVIDER
                }

            // Single session, clear samples play before keys arrive, and clear tracks of the two
            // listed types also go through a DRM session.
            val drmSessionManager =
                DefaultDrmSessionManager
                    .Builder()
                    .setUuidAndExoMediaDrmProvider(
                        uuid,
                        callback,
                    ).setMultiSession(false)
                    .setPlayClearSamplesWithoutKeys(true)
                    .setUseDrmSessionsForClearContent(2, 1) // video and audio track types
                    .build(mediaDRMCallback)
            // Without a download manager, the session manager always fetches licenses online.
            downloadManager?.let {
                val completedDownload = findCompletedDownload(downloadID, it, logger)
                completedDownload?.let { completedDownload ->
                    if (completedDownload.keySetID.isNotEmpty()) {
                        logger.debug { "Choosing DRMSession with valid keySetIDs" }
                        // MODE_PLAYBACK with the stored key set ID restores the downloaded offline
                        // keys instead of requesting a license. It is set here, right after build
                        // and before any session exists.
                        drmSessionManager.setMode(
                            DefaultDrmSessionManager.MODE_PLAYBACK,
                            completedDownload.keySetID,
                        )
                    }
                }
            }
            drmSessionManager
        }
    } catch (e: UnsupportedDrmException) {
        logger.error { "$e" }
        null
    }

/**
 * getIdentifier returns 0 when the framework has no such resource, and getString(0) then throws
 * Resources.NotFoundException. That exception is logged and treated as false, so devices without
 * the resource keep the default provider.
 */
private fun maybeForceWidevineL3(
    appContext: Context,
    logger: Logger,
): Boolean {
    // Widevine is forced to L3 on devices whose OS brand is "harmony"
    return try {
        (
            appContext.getString(
                Resources
                    .getSystem()
                    .getIdentifier(
                        "config_os_brand",
                        "string",
                        "android",
                    ),
            ) == "harmony"
        )
    } catch (e: Resources.NotFoundException) {
        logger.error { "${e.message} not found." }
        false
    }
}

/**
 * DRMScheme.NONE maps to null, which makes buildDRMSessionManager return null without building
 * anything.
 */
private fun getUUIDForDRMScheme(drmScheme: DRMScheme): UUID? =
    when (drmScheme) {
        DRMScheme.PLAYREADY -> C.PLAYREADY_UUID
        DRMScheme.WIDEVINE -> C.WIDEVINE_UUID
        DRMScheme.CLEARKEY -> C.CLEARKEY_UUID
        DRMScheme.NONE -> null
    }

/*
 * Gathers the ExoPlayer pieces the offline downloader builds on: where downloads live on disk, a
 * shared database provider, the cache that stores downloaded media and the data sources that read
 * through it. downloadCache joins them by placing a SimpleCache in a subfolder of the download
 * root, indexed through the one shared provider. It also converts ExoPlayer's content types,
 * formats and requirement flags to and from the player's own enums. copyWith derives a changed
 * Download from an immutable one.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.offline.model.DownloadRequirements
import java.io.File

private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
private const val DOWNLOAD_USER_AGENT = "ExoDownloadAgent"
private const val TAG = "ExoDownloadUtils"

/** The root folder where the media is downloaded on the device. */
internal fun downloadDirectory(context: Context): File =
    requireNotNull(context.getExternalFilesDir(null) ?: context.filesDir)

/** Shared database provider, created on first use. */
private lateinit var mDatabaseProvider: DatabaseProvider

/** @suppress */
@Synchronized
internal fun databaseProvider(context: Context): DatabaseProvider {
    // Because this top-level function is synchronized, the check and the creation happen as one
    // step, so concurrent first callers share one StandaloneDatabaseProvider. Once it exists, the
    // context passed by any later caller is ignored.
    if (!::mDatabaseProvider.isInitialized) {
        mDatabaseProvider = StandaloneDatabaseProvider(context)
    }
    return mDatabaseProvider
}

/**
 * Return a [CacheDataSource.Factory] reading from the given [cache].
 */
internal fun buildDataSourceFactory(context: Context, cache: Cache): DataSource.Factory =
    buildReadOnlyCacheDataSource(
        DefaultDataSource.Factory(context, buildHttpDataSourceFactory()),
        cache
    )

/** Returns a configured Http data source factory. */
internal fun buildHttpDataSourceFactory(): HttpDataSource.Factory =
    DefaultHttpDataSource.Factory().setUserAgent(DOWNLOAD_USER_AGENT)

/**
 * Wraps the specified upstream [DataSource.Factory] in a [CacheDataSource.Factory] on [cache].
 * [CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR] makes reads bypass the cache after a cache error.
 */
internal fun buildReadOnlyCacheDataSource(
    upstreamFactory: DataSource.Factory?,
    cache: Cache
): CacheDataSource.Factory =
    CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstreamFactory)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

/**
 * NoOpCacheEvictor never removes entries, so downloaded media stays until it is deleted
 * explicitly. Each call builds a new SimpleCache over the same folder, and ExoPlayer allows only
 * one SimpleCache per folder at a time, so callers must create it once and reuse it.
 */
internal fun downloadCache(context: Context): Cache =
    SimpleCache(
        /* cacheDir = */ File(downloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY),
        /* evictor = */ NoOpCacheEvictor(),
        /* databaseProvider = */ databaseProvider(context)
    )

/** Deletes the files in the download directory, then the directory itself. */
internal fun deleteDownloadsDirectory(context: Context): Boolean {
    // The root is the app's external files directory, or internal storage as a fallback, so this
    // clears every file under that root, not only the downloads subfolder the cache uses. The
    // result comes from the final delete alone, which is false if the root is missing or still
    // holds something that could not be removed.
    val downloadDirectory = downloadDirectory(context)

    // Clean up the downloaded files
    if (downloadDirectory.isDirectory) {
        downloadDirectory.listFiles()?.forEach { it?.deleteRecursively() }
    }

    // Now delete the root folder.
    return downloadDirectory.delete()
}

/**
 * Download has no setters, so a change means building a new instance. Each argument defaults to
 * the receiver's value; for example, copyWith(state = Download.STATE_STOPPED) keeps the request,
 * times, content length and reasons unchanged.
 */
internal fun Download.copyWith(
    request: DownloadRequest = this.request,
    state: @Download.State Int = this.state,
    startTimeMs: Long = this.startTimeMs,
    updateTimeMs: Long = this.updateTimeMs,
    contentLength: Long = this.contentLength,
    stopReason: Int = this.stopReason,
    failureReason: Int = this.failureReason,
    downloadProgress: DownloadProgress =
        DownloadProgress().apply {
            // The qualified receiver is needed because inside apply, a bare bytesDownloaded refers
            // to the new DownloadProgress, so the fields would be assigned to themselves.
            bytesDownloaded = this@copyWith.bytesDownloaded
            percentDownloaded = this@copyWith.percentDownloaded
        }
) =
    Download(
        request,
        state,
        startTimeMs,
        updateTimeMs,
        contentLength,
        stopReason,
        failureReason,
        downloadProgress
    )

/** Converts an Exo [DownloadRequest] type to a local [MediaType] */
internal fun downloadRequestTypeToMediaType(requestType: Int): MediaType =
    when (requestType) {
        // ExoPlayer's content type constants map one to one; for example, C.TYPE_HLS becomes
        // MediaType.HLS, and any unlisted value becomes MediaType.OTHER.
        C.TYPE_DASH -> MediaType.DASH
        C.TYPE_HLS -> MediaType.HLS
        C.TYPE_SS -> MediaType.SMOOTH_STREAMING
        else -> MediaType.OTHER
    }

/** Returns the track type of the given [Format], or [C.TRACK_TYPE_UNKNOWN] if it cannot be told. */
internal fun getContentType(format: Format): Int {
    // The checks run from most to least direct evidence: the sample MIME type, then the codecs
    // string (video before audio), then dimensions, then audio parameters.
    val mimeType: String? = format.sampleMimeType
    val contentType = MimeTypes.getTrackType(mimeType)
    if (contentType != C.TRACK_TYPE_UNKNOWN) {
        return contentType
    }
    if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
        return C.TRACK_TYPE_VIDEO
    }
    if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
        return C.TRACK_TYPE_AUDIO
    }
    // Width or height alone marks video, and this check comes before channel count. So a format
    // with width 1280 and 2 channels reports C.TRACK_TYPE_VIDEO, and one with none of these set
    // reports C.TRACK_TYPE_UNKNOWN.
    if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
        return C.TRACK_TYPE_VIDEO
    }
    return if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
        C.TRACK_TYPE_AUDIO
    } else C.TRACK_TYPE_UNKNOWN
}

/** Returns a [DefaultTrackNameProvider] for naming format tracks. */
internal fun trackNameProvider(context: Context): TrackNameProvider =
    DefaultTrackNameProvider(context.resources)

/** Converts [DownloadRequirements] to ExoPlayer [Requirements] flags. */
internal fun DownloadRequirements.toExoRequirement() =
    when (this) {
        // The when is exhaustive over the enum, so adding a requirement without a mapping fails to
        // compile. Each value maps to a single flag, and callers can combine the flags with
        // bitwise or.
        DownloadRequirements.NETWORK -> Requirements.NETWORK
        DownloadRequirements.NETWORK_UNMETERED -> Requirements.NETWORK_UNMETERED
        DownloadRequirements.DEVICE_IDLE -> Requirements.DEVICE_IDLE
        DownloadRequirements.DEVICE_CHARGING -> Requirements.DEVICE_CHARGING
        DownloadRequirements.DEVICE_STORAGE_NOT_LOW -> Requirements.DEVICE_STORAGE_NOT_LOW
    }

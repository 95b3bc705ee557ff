package com.ixletor.vstb7.player.ad.brightcove.internal.util

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.ad.brightcove.defaultPlayerLogger
import com.ixletor.vstb7.player.ad.brightcove.internal.vmap.util.downloadAndParseVMAPContent
import com.ixletor.vstb7.player.ad.brightcove.model.BrightcoveAdCuePoint
import com.ixletor.vstb7.util.WebVTTThumbnailMetadata
import com.ixletor.vstb7.util.WebVTTThumbnailMetadataParser
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Function to handle the parallel downloads of VMAP content and WEBVTT thumbnail data.
 *
 * @param vmapUrl The URL used to fetch the VMAP feed.
 * @param webVttUrl The URL used to fetch the WEBVTT thumbnail VTT file.
 * @param logger The [Logger] used for logging logic.
 *
 * @return A [Triple] of content URL, list of cue points, and list of thumbnail metadata parsed from the VMAP feed / downloaded VTT file.
 * @see WebVTTThumbnailMetadata
 *
 * A non-null [Error] is returned to signify failure.
 */
internal suspend fun handleVMAPAndWebVTTParallelDownloads(
    vmapUrl: String,
    webVttUrl: String,
    logger: Logger = defaultPlayerLogger
): Pair<Triple<String?, List<BrightcoveAdCuePoint>?, List<WebVTTThumbnailMetadata>?>?, Error?> = coroutineScope {
    // Both downloads are started before either is awaited, so they run at the same time.
    val webVttDeferred = async {
        WebVTTThumbnailMetadataParser.downloadAndParseWebVTTContent(webVttUrl)
    }

    val vmapDas = async {
        downloadAndParseVMAPContent(vmapUrl)
    }

    val webVttRestuls = webVttDeferred.await()

    // A WebVTT failure is only logged, never returned, so missing thumbnails do not fail the
    // result; the metadata is then left as whatever the parser returned alongside the error.
    webVttRestuls.second?.let { webVttError ->
        logger.error { webVttError.toString() }
    }

    val vmapResults = vmapDas.await()

    vmapResults.second?.let { vmapError ->
        logger.error { vmapError.toString() }
        // A VMAP failure fails the whole call, and the already awaited WebVTT result is discarded.
        return@coroutineScope null to vmapError
    }

    val contentURI = vmapResults.first?.first?.contentURI
    val thumbnailCuePoints = vmapResults.first?.second
    val webVttMetadata = webVttRestuls.first

    Triple(contentURI, thumbnailCuePoints, webVttMetadata) to null
}

/**
 * Function to handle the sequential downloads of VMAP content and WEBVTT thumbnail data.
 *
 * @param vmapUrl The URL used to fetch the VMAP feed.
 * @param logger The [Logger] used for logging logic.
 *
 * @return A [Triple] of content URL, list of cue points, and list of thumbnail metadata parsed from the VMAP feed / the VTT file it references.
 * @see WebVTTThumbnailMetadata
 *
 * A non-null [Error] is returned to signify failure.
 */
internal suspend fun handleVMAPAndWebVTTSequentialDownloads(
    vmapUrl: String,
    logger: Logger = defaultPlayerLogger
): Pair<Triple<String?, List<BrightcoveAdCuePoint>?, List<WebVTTThumbnailMetadata>?>?, Error?> = coroutineScope {
    // Awaiting straight away keeps this download strictly before the VTT one, whose URL comes from
    // this result.
    val vmapResults = async {
        downloadAndParseVMAPContent(vmapUrl)
    }.await()

    vmapResults.second?.let { vmapError ->
        logger.error { vmapError.toString() }
        return@coroutineScope null to vmapError
    }

    val thumbnailCuePoints = vmapResults.first?.second

    vmapResults.first?.first?.let { brightcoveExtension ->
        val contentURI = brightcoveExtension.contentURI
        // Without a thumbnail URL no VTT download is made, and the call still succeeds with null
        // metadata.
        val webVttUrl = brightcoveExtension.thumbnail?.url ?: return@coroutineScope Triple(contentURI, thumbnailCuePoints, null) to null

        // Any WebVTT error is dropped here; only the parsed metadata is passed on.
        val webVttResults = async {
            WebVTTThumbnailMetadataParser.downloadAndParseWebVTTContent(webVttUrl)
        }.await()

        Triple(contentURI, thumbnailCuePoints, webVttResults.first) to null
    } ?: (Triple(null, thumbnailCuePoints, null) to null)
}

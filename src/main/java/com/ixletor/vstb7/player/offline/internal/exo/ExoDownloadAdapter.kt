/*
 * Presents an ExoPlayer Download through the player's own Download interface. The request's custom
 * data bytes are parsed as JSON once, at construction. The metadata, expiration and key set id
 * getters all read from that parsed object, while id, URL, state and progress come straight from
 * the wrapped download. The wrapped download cannot change, so an updated download needs a new
 * adapter.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import com.google.android.exoplayer2.offline.Download
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.offline.model.DownloadState
import com.ixletor.vstb7.util.decodeBase64
import org.json.JSONException
import org.json.JSONObject

/**
 * An implementation of a Download object Exoplayer download.
 * @param download - A reference to Exoplayer's Download object.
 * @param downloadLogger - An optional [Logger] to log any internal information.
 */
internal class ExoDownloadAdapter(internal val download: Download, downloadLogger: Logger? = null) :
    com.ixletor.vstb7.player.offline.Download {

    /**
     * Invalid JSON is logged and leaves this null, and then the metadata, expiration and key set
     * id getters return their defaults instead of failing.
     */
    private val metadataJSON: JSONObject? = try {
        JSONObject(String(download.request.data, Charsets.UTF_8))
    } catch (e: JSONException) {
        downloadLogger?.error { "Download parsing failed. Returning default values." }
        null
    }

    override fun getId(): String {
        return download.request.id
    }

    override fun getMediaURL(): String {
        return download.request.uri.toString()
    }

    override fun getState(): DownloadState {
        return when (download.state) {
            Download.STATE_DOWNLOADING -> DownloadState.DOWNLOADING
            Download.STATE_COMPLETED -> DownloadState.COMPLETED
            Download.STATE_FAILED -> DownloadState.FAILED
            Download.STATE_QUEUED -> DownloadState.QUEUED
            Download.STATE_REMOVING -> DownloadState.REMOVING
            // ExoPlayer's restarting and stopped states have no counterpart of their own: a
            // restarting download reports as queued, and a stopped one as paused.
            Download.STATE_RESTARTING -> DownloadState.QUEUED
            Download.STATE_STOPPED -> DownloadState.PAUSED
            else -> DownloadState.STALE // Unknown states are reported as stale.
        }
    }

    override fun getMetadata(): String {
        // When the JSON was parsed, getString throws JSONException if the key is absent, and
        // toString, which calls this getter, throws with it.
        return metadataJSON?.getString("com.ixletor.vstb7.download.APP_METADATA") ?: ""
    }

    override fun getExpiration(): Long {
        return metadataJSON?.getLong("com.ixletor.vstb7.downlaod.APP_EXPIRATION") ?: 0
    }

    override fun getProgressPercent(): Float {
        return download.percentDownloaded
    }

    override fun toString(): String = buildString {
        append("id: ${getId()}, ")
        append("mediaURL: ${getMediaURL()}, ")
        append("state: ${getState()}, ")
        append("progress: ${getProgressPercent()}, ")
        append("metadata: ${getMetadata()}, ")
        append("expiration: ${getExpiration()}")
    }

    /**
     * Retrieve the persisted offline Key SetId for this download
     * @return The offline Key SetId
     */
    val keySetID: ByteArray get() {
        // Unlike the getters above, optString does not throw for a missing key, and a null
        // metadataJSON yields an empty array.
        return metadataJSON?.optString("com.ixletor.vstb7.downlaod.OFFLINE_KEYSET_ID", "")
            ?.let { it.decodeBase64() }
            ?: ByteArray(0)
    }
}

/*
 * Builds a player adapter on demand by giving a new PlayerAdapterFactory the arguments stored at
 * construction and values read from the player at call time. The content URL, playlist items, app
 * context, playback properties and repeat flag are read on each invocation, so changes made to the
 * player show up in the next adapter built. The player itself is also passed to the factory, along
 * with its logger.
 */
package com.ixletor.vstb7.player.internal

import android.media.MediaMetadata
import android.os.Looper
import android.view.Surface
import android.view.View
import com.ixletor.vstb7.player.NetworkStack
import com.ixletor.vstb7.player.PlayerAdapter
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.SeekPreference

internal class PlayerAdapterProvider(
    private val looper: Looper?,
    private val player: CorePlayer,
    private val type: MediaType,
    private val assetId: String?,
    private val drmScheme: DRMScheme,
    private val assetUrl: String,
    private val assetName: String?,
    private val networkStack: NetworkStack,
    private val metadata: MediaMetadata?,
    private val stringArray1: Array<String>?,
    private val stringArray2: Array<String>?,
    private val seekPreference: SeekPreference?,
    private val view: View?,
    private val surface: Surface?,
    private val headers: Map<String, String>?,
    private val decoderConfiguration: DecoderConfiguration
) : () -> PlayerAdapter {
    /**
     * Each call makes a new factory and a new adapter, and nothing is cached. Arguments are
     * positional and several share a type, such as the Strings and the two String arrays, so
     * reordering them would not fail to compile but would silently mix them up.
     */
    override fun invoke() = PlayerAdapterFactory().createAdapter(
        looper,
        player.contentURL,
        type,
        assetId,
        drmScheme,
        assetUrl,
        player.mediaPlaylistItems,
        player.appContext,
        assetName,
        player.playbackProperties,
        player.repeatPlaybackOnStreamEnd,
        player,
        networkStack,
        metadata,
        stringArray1,
        stringArray2,
        seekPreference,
        view,
        surface,
        // The default logger is not handed on to the adapter
        player.playerLogger.takeUnless { it === defaultCorePlayerLogger },
        headers,
        decoderConfiguration
    )
}

package com.ixletor.playback

import android.content.Context
import android.util.Log
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.player.PlatformPlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ima.IMADaiAdsPlayerBuilder
import com.ixletor.vstb7.player.ima.IMAPlayer
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.vod.VodSSAIAdsRequest

 /**
 * Builds the IMA DAI ads player for the given ads request, falling back to the
 * given player when the build fails.
 */
internal suspend fun directImaPlayerCoroutine(builder: IMADaiAdsPlayerBuilder, module: QpNxgPlayerModule,
                                              adsRequest: SSAIAdsRequest, player: Player,
                                              startTime: Long): Player {
    val context: Context = module.reactContext.applicationContext

    // A failed build is logged and the given player comes back untouched, with no DRM delegate or
    // start time applied.
    return when (val result =  builder.build(context, adsRequest)) {
        is Result.Failure -> {
            Log.d("QpNxgPlayer", "Failed to build VOD IMAPlayer")
            player
        }
        is Result.Success ->  {
            val vodPlayer: IMAPlayer? = result.value

            // A success with a null value also falls back to the given player, but that player
            // still gets the delegate and start time below.
            val returned = if (vodPlayer != null) {
                vodPlayer
            } else {
                player
            }

            // use the default DRM delegate implementation
            returned.drmDelegate = PlatformPlayer.defaultDRMDelegate()

            // Only VOD requests use startTime; other SSAI requests ignore it.
            if ( adsRequest is VodSSAIAdsRequest ) {
                // VOD requests start at the given position
                returned.playbackProperties.initialStartTimeMs = startTime
            }
            Log.d("QpNxgPlayer", "Successfully built VOD ads player: ${returned}")

            // return the player
            returned
       }
    }
}

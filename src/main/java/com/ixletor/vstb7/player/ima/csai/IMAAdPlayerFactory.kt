/*
 * Picks the ad-composed player for an ad request. Only a GoogleIMAAdRequest is handled, and it
 * gets an ExoIMAAdComposedPlayer wrapping the given content player. Any other AdRequest type
 * throws UnsupportedOperationException naming its class.
 */
package com.ixletor.vstb7.player.ima.csai

import android.content.Context

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdRequest
import com.ixletor.vstb7.player.ima.csai.internal.ExoIMAAdComposedPlayer
import com.ixletor.vstb7.player.ima.csai.model.GoogleIMAAdRequest

object IMAAdPlayerFactory {
    fun imaAdComposedPlayerWith(appContext: Context, contentPlayer: Player, adRequest: AdRequest): AdComposedPlayer {

        return when (adRequest) {
            is GoogleIMAAdRequest -> ExoIMAAdComposedPlayer(appContext, contentPlayer, adRequest)
            else -> throw UnsupportedOperationException("adRequest of type ${adRequest::class.java} is not supported yet!")
        }
    }
}

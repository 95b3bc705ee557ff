package com.ixletor.vstb7.player.ima

import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ima.internal.exo.IMAAdsPlayer
import com.ixletor.vstb7.player.ima.model.csai.CSAIAdsRequest
import com.ixletor.vstb7.player.ima.model.ssai.SSAIAdsRequest

/**
 * Factory class to create an [AdComposedPlayer] for CSAI and an [IMAPlayer] for SSAI.
 */
public object IMAAdsPlayerFactory {

    /**
     * Create an [AdComposedPlayer] to enhance the passed-in [contentPlayer] with Client-Side Ad
     * Insertion (CSAI) using IMA (Interactive Media Ads).
     *
     * This function takes a standard [Player] and wraps it to provide the necessary components
     * for IMA to display an Ad Tag, manage the Ad playback, and resume the [contentPlayer] after
     * the Ad is finished.
     *
     * ```
     * // Create a content player and an ad request
     * val contentPlayer = Player.Builder().build(context)
     * val adRequest = CSAIAdsRequest(adTagUrl = "...", contentPlayer = contentPlayer)
     *
     * // Create an IMA-enhanced player instance.
     * val imaPlayer = IMAAdsPlayerFactory.imaAdComposedPlayerWith(
     * contentPlayer = contentPlayer,
     * adRequest = adRequest
     * )
     *
     * // The 'imaPlayer' is now the active player. All media commands, such as
     * // 'load()' and 'play()', should be sent to this 'imaPlayer' instance.
     * imaPlayer.load("https://example.com/my-video.json")
     * imaPlayer.play()
     * ```
     *
     * @param contentPlayer The main media player for the content. This is the [Player] that the
     * [AdComposedPlayer] will build upon.
     * @param adRequest An [CSAIAdsRequest] object that encapsulates all configuration data for fetching
     * and rendering ads.
     *
     * @return An [AdComposedPlayer] that manages ad interruption logic for the given content [contentPlayer].
     *
     * @see CSAIAdsRequest
     * @see AdComposedPlayer
     */
    public fun imaAdComposedPlayerWith(
        contentPlayer: Player,
        adRequest: CSAIAdsRequest
    ): AdComposedPlayer {
        // The client-side request leads to the CSAI constructor. The result is exposed only
        // through the AdComposedPlayer interface, so callers send load and play to the returned
        // player rather than to contentPlayer.
        return IMAAdsPlayer(contentPlayer, adRequest)
    }

    /**
     * Creates an [IMAPlayer] to enhance the passed-in [contentPlayer] with Server-Side Ad
     * Insertion (SSAI) using IMA (Interactive Media Ads).
     *
     * This function takes a standard [Player] and wraps it to provide the necessary components
     * for IMA to display an Ad Tag, manage the Ad playback, and resume the [contentPlayer] after
     * the Ad is finished.
     *
     * ```
     * // Create a content player and an ad request
     * val contentPlayer = Player.Builder().build(context)
     * val adRequest = SSAIAdsRequest(adsRenderingViewContainer = frameLayout)
     *
     * // Create an IMA-enhanced player instance.
     * val imaPlayer = IMAAdsPlayerFactory.imaAdComposedPlayerWith(
     * contentPlayer = contentPlayer,
     * adRequest = adRequest
     * )
     *
     * // The 'imaPlayer' is the active player. All media commands, such as
     * // 'load()' and 'play()', should be sent to this 'imaPlayer' instance.
     * contentPlayer.load("https://example.com/my-video.json")
     * contentPlayer.play()
     * ```
     *
     * @param contentPlayer The main media player for the content. This is the [Player] that the
     * [IMAPlayer] will build upon.
     * @param adRequest An [SSAIAdsRequest] object that encapsulates all the data needed to play
     * and render ads.
     * @param adUIVisibilityPreference Controls the visibility of ad-related UI elements
     * from IMA's default UI.
     *
     * @return An [IMAPlayer] that manages ad interruption logic for the given content [contentPlayer].
     *
     * @see SSAIAdsRequest
     * @see IMAPlayer
     */
    public fun imaAdComposedPlayerWith(
            contentPlayer: Player,
            adRequest: SSAIAdsRequest,
            adUIVisibilityPreference: IMAAdUIVisibilityPreference =
                    IMAAdUIVisibilityPreference.AD_ATTRIBUTION_AND_COUNTDOWN
    ): IMAPlayer {
        // Both overloads share one name, and the compile-time type of adRequest picks between
        // them. Here the same IMAAdsPlayer class gets the SSAI request and a UI visibility
        // preference. When the preference is omitted it is AD_ATTRIBUTION_AND_COUNTDOWN, so ad
        // attribution and countdown are shown.
        return IMAAdsPlayer(contentPlayer, adRequest, adUIVisibilityPreference)
    }
}

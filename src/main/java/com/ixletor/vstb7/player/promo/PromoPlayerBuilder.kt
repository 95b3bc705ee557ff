package com.ixletor.vstb7.player.promo

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.PlaybackPolicyHandler
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.player.ad.AdPlaybackPolicy
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicy
import com.ixletor.vstb7.player.ad.cuepoint.policy.DefaultAdCuePointPlaybackPolicyHandler
import com.ixletor.vstb7.player.internal.promo.PromoPlayer
import com.ixletor.vstb7.player.internal.promo.defaultPlayerLogger

/**
 * Builds promo players over a fixed list of promos. The constructor is internal, so callers cannot
 * create builders directly.
 */
public class PromoPlayerBuilder internal constructor(
    private val promos: List<Promo>
) : PlayerBuilder() {

    /**
     * Build a [PromoPlayer] with specified [Player] delegate implementation, [AdPlaybackPolicy] and a Player listener.
     *
     * @param player The [Player] delegate instance.
     * @param adPlaybackPolicy the [AdPlaybackPolicy] used to manage Ad playback. [DefaultAdCuePointPlaybackPolicy] by default.
     * @param playbackPolicyHandlerListener a listener that will intercept specific media playback based on event triggers.
     *
     * @return the [PromoPlayer] instance.
     */
    public fun build(
        player: Player,
        adPlaybackPolicy: AdPlaybackPolicy = DefaultAdCuePointPlaybackPolicy(),
        playbackPolicyHandlerListener: PlaybackPolicyHandler.Listener? = null,
        logger: Logger = defaultPlayerLogger,
    ): AdComposedPlayer {
        // check throws IllegalStateException when the promo list is empty, so an empty builder
        // fails here instead of producing a player with nothing to play.
        check(promos.isNotEmpty())
        return PromoPlayer(
            player,
            promos,
            adPlaybackPolicy,
            playbackPolicyHandlerListener = playbackPolicyHandlerListener,
            logger = logger
        )
    }

    /**
     * Build a [PromoPlayer] with specified [Player] delegate implementation and [PlaybackPolicyHandler].
     *
     * @param player The [Player] delegate instance.
     * @param playbackPolicyHandler the [PlaybackPolicyHandler] that will manage playback based on policy.
     * @param logger the Logger instance to use for log output.
     *
     * @return the [PromoPlayer] instance.
     */
    public fun build(
        player: Player,
        playbackPolicyHandler: PlaybackPolicyHandler = DefaultAdCuePointPlaybackPolicyHandler(player, PromoAdPlaybackPolicy()),
        logger: Logger = defaultPlayerLogger,
    ): AdComposedPlayer {
        check(promos.isNotEmpty())
        // The listener always comes from the handler itself, so the two stay paired. The default
        // handler wraps this same player with PromoAdPlaybackPolicy.
        return PromoPlayer(
            player,
            promos,
            playbackPolicyHandler = playbackPolicyHandler,
            playbackPolicyHandlerListener = playbackPolicyHandler.listener,
            logger = logger
        )
    }

}

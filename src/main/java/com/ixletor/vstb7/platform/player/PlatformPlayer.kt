package com.ixletor.vstb7.platform.player

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.ContentAuthorizer
import com.ixletor.vstb7.platform.model.LicenseRefreshAsset
import com.ixletor.vstb7.platform.player.internal.defaultPlatformPlayerLogger
import com.ixletor.vstb7.platform.player.internal.drm.DefaultDRMDelegate
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.PlayerBuilder
import com.ixletor.vstb7.player.composablePlayerWith
import com.ixletor.vstb7.player.drm.DRMDelegate

/**
 * Use this class to build and access various components of Platform Player SDK.
 */
class PlatformPlayer {
    companion object {

        /**
         * Initiate a [PlayerBuilder] to build platform implementation [Player] instance.
         * @return A PlayerBuilder instance.
         */
        @JvmStatic
        fun createPlayerBuilder() = PlayerBuilder()

        /**
         * Get a default implementation of [DRMDelegate]
         * @return A [DRMDelegate] instance.
         */
        @JvmStatic
        fun defaultDRMDelegate(
            logger: Logger = defaultPlatformPlayerLogger,
            contentAuthorizer: ContentAuthorizer? = null,
            licenseRefreshAsset: LicenseRefreshAsset? = null
        ): DRMDelegate {
            // Each call builds a new delegate. An unset authorizer or refresh asset is passed on
            // as null, and the default logger is the shared one built lazily.
            return DefaultDRMDelegate(logger, contentAuthorizer, licenseRefreshAsset)
        }

        /**
         * Wraps a [Player] instance with a [ComposablePlayer] instance to add extra steps before and after API calls to the [Player].
         * @param player A [Player] instance to be wrapped by [ComposablePlayer]
         * @return A new [ComposablePlayer] instance.
         */
        @JvmStatic
        fun composablePlayer(player: Player): ComposablePlayer = composablePlayerWith(player)
    }
}

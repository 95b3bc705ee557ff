package com.ixletor.vstb7.player.ima

import android.content.Context
import com.ixletor.vstb7.player.ad.IMAAdUIVisibilityPreference
import com.ixletor.vstb7.player.ima.internal.sdk.AdsLoaderManager

/**
 * A factory class to create an [AdsLoaderManager] instance.
 *
 * Pass the created `AdsLoaderManager` instance to [IMADaiAdsPlayerBuilder.adsLoaderManager]
 * to skip creating one within the builder.
 */
public object AdsLoaderManagerFactory {

    /**
     * Create an [AdsLoaderManager] instance.
     */
    public fun createAdsLoaderManager(
            platformContext: Any,
            adUIElementVisibilityPreference: IMAAdUIVisibilityPreference? = null
    ): AdsLoaderManager =
            AdsLoaderManager(
                    platformContext as Context,
                    adUIElementVisibilityPreference,
                    defaultPlayerLogger
            )
}

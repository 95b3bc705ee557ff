/*
 * Looks up a FeedAnalyticsInteractor through i80.a_2.a(callbacks).e().i().g. ConfigStoreProvider
 * and UserSettingsProvider take the same path and differ only in the class they request.
 */
package com.miriria.presentation.activities

import android.content.ComponentCallbacks
import app.analytics.FeedAnalyticsInteractor

internal class FeedAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a90.a_2?,
    private val parameters: Function0<*>?
) : () -> FeedAnalyticsInteractor {
    override fun invoke(): FeedAnalyticsInteractor =
        i80.a_2.a(callbacks).e().i().g(
            FeedAnalyticsInteractor::class,
            qualifier,
            parameters
        )
}

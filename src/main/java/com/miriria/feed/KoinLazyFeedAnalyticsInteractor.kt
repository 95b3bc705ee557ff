/*
 * Delays resolving FeedAnalyticsInteractor from the receiver's Koin container until invoke,
 * carrying an optional qualifier and parameter producer into the lookup.
 */
package com.miriria.feed

import android.content.ComponentCallbacks
import app.analytics.FeedAnalyticsInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyFeedAnalyticsInteractor(
    private val receiver: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : () -> FeedAnalyticsInteractor {
    /**
     * Whether repeated calls return one instance depends on how the Koin definition is declared,
     * single or factory.
     */
    override fun invoke(): FeedAnalyticsInteractor {
        return receiver.getKoin().get(FeedAnalyticsInteractor::class, qualifier, parameters)
    }
}

/*
 * Resolves a FeedAnalyticsInteractor from the Koin container of the given component, using the
 * stored qualifier and parameters. As a Function0 it can serve as a lazy initializer; each invoke
 * performs a new lookup.
 */
package com.miriria.feed.vertical

import app.analytics.FeedAnalyticsInteractor
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinInjectLazy(private val componentCallbacks:ComponentCallbacks, private val qualifier:Qualifier?, private val parameters:ParametersDefinition?): Function0<FeedAnalyticsInteractor> {
    override fun invoke(): FeedAnalyticsInteractor {
       return componentCallbacks.getKoin().get(FeedAnalyticsInteractor::class,qualifier,parameters)
    }
}

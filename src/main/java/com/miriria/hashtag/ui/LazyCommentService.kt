/*
 * A function object that asks the Koin root scope of the given component for a
 * HashtagAnalyticsInteractor, using the stored qualifier and parameters. The lookup runs only when
 * it is invoked and repeats on every call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.miriria.hashtag.ui

import app.hashtag.analytics.HashtagAnalyticsInteractor
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LazyCommentService(
    private val componentRef: ComponentCallbacks,
    private val qualifierRef: Qualifier?,
    private val scopeRef: ParametersDefinition?
) : () -> HashtagAnalyticsInteractor {
    /**
     * Invoke the lambda function.
     *
     * @return The result of the lambda invocation.
     */

    override fun invoke(): HashtagAnalyticsInteractor {
        // Reading the root scope through scopeRegistry is what needs the KoinInternalApi opt-in at
        // the top of the file.
        return componentRef.getKoin().scopeRegistry.rootScope.get(
           HashtagAnalyticsInteractor::class,qualifierRef,scopeRef)
    }
}

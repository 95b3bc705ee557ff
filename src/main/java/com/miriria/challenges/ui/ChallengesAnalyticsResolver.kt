/*
 * Wraps a Koin lookup as a function value so ChallengesAnalyticsInteractor can be fetched later.
 */
package com.miriria.challenges.ui

import app.challenges.analytics.ChallengesAnalyticsInteractor
import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves ChallengesAnalyticsInteractor from the root Koin scope.
class ChallengesAnalyticsResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChallengesAnalyticsInteractor {

    /**
     * Each call performs a fresh get with the stored qualifier and parameters.
     */
    override fun invoke(): ChallengesAnalyticsInteractor = callbacks.get(qualifier, parameters)
}

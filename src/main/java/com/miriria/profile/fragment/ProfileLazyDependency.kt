/*
 * Resolves ProfileAnalyticsInteractor from the Koin container of the given component callbacks on
 * every invoke, forwarding the optional qualifier and parameter producer, so it can back a lazy
 * property.
 */
package com.miriria.profile.fragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import profile.analytics.ProfileAnalyticsInteractor

public class ProfileLazyDependency(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : kotlin.jvm.functions.Function0<ProfileAnalyticsInteractor> {
    override fun invoke(): ProfileAnalyticsInteractor {
        return callbacks.getKoin()
            .get<ProfileAnalyticsInteractor>(qualifier = qualifier, parameters = parameters)
    }
}

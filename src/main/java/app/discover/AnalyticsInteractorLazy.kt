/*
 * Resolves a DiscoverAnalyticsInteractor from the Koin root scope when invoked, and
 * HashtagFragment uses it as the initializer of its analyticsInteractor lazy delegate; the file
 * opt-in covers scopeRegistry, which Koin marks as internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.discover

import android.content.ComponentCallbacks
import analytics2.DiscoverAnalyticsInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsInteractorLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val params: (() -> ParametersHolder)?
) : Function0<DiscoverAnalyticsInteractor> {
    override fun invoke(): DiscoverAnalyticsInteractor {
        // The lookup runs again on every call, so caching comes only from the lazy delegate.
        return callbacks.getKoin()
            .scopeRegistry
            .rootScope
            .get(DiscoverAnalyticsInteractor::class, qualifier, params)
    }
}

/*
 * Fetches CommonAnalyticsInteractor from the Koin root scope, which it reaches through the given
 * component, using the stored qualifier and parameters each time invoke runs.
 */
package app.dialog

import android.content.ComponentCallbacks

import app.analytics.CommonAnalyticsInteractor

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinLazyInjectAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) :
    Function0<CommonAnalyticsInteractor> {
    override fun invoke(): CommonAnalyticsInteractor {
        // Only the root scope is searched, so definitions held in narrower scopes are never used
        // here.
        return callbacks.getKoin().scopeRegistry.rootScope.get(CommonAnalyticsInteractor::class, qualifier, parameters)
    }

}

/*
 * Function object that, on each call, resolves a NotificationAnalyticsInteractor by class with the
 * stored qualifier and parameters through i80.a_2.a(callbacks).e().i().g; nothing is cached
 * between calls.
 */
package com.obvato.notification.fragment

import notification.analytics.NotificationAnalyticsInteractor
import android.content.ComponentCallbacks

class AnalyticsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a90.a_2?,
    private val parameters: (() -> Any?)?
) : () -> NotificationAnalyticsInteractor {

    override fun invoke(): NotificationAnalyticsInteractor {
        return i80.a_2.a(callbacks).e().i().g(NotificationAnalyticsInteractor::class, qualifier, parameters)
    }
}

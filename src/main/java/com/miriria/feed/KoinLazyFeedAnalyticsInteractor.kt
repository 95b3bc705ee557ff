package com.miriria.feed

import android.content.ComponentCallbacks
import app.analytics.FeedAnalyticsInteractor
import app.feed.events.e_2
import a90.a_2

class KoinLazyFeedAnalyticsInteractor(
    private val receiver: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : () -> FeedAnalyticsInteractor {
    /**
     * Each call requests FeedAnalyticsInteractor afresh with the stored qualifier and parameters;
     * nothing is cached.
     */
    override fun invoke(): FeedAnalyticsInteractor {
        return e_2.a(receiver).g(FeedAnalyticsInteractor::class, qualifier, parameters)
    }
}

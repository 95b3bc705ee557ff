/*
 * Each call builds a FeedAnalyticsInteractor lookup. It passes the callbacks to i80.a_2.a, follows
 * e() and i(), then asks g for that class with the stored qualifier and parameters.
 */
package com.miriria.presentation.activities

import app.analytics.FeedAnalyticsInteractor
import android.content.ComponentCallbacks

	class CommentDependencyProvider(
		private val callbacks: ComponentCallbacks,
		private val qualifier: a90.a_2?,
		private val parameters: () -> z80.a_2?
	) : () -> FeedAnalyticsInteractor {
		override fun invoke(): FeedAnalyticsInteractor {
			return i80.a_2.a(callbacks).e().i()
				.g(FeedAnalyticsInteractor::class, qualifier, parameters)
		}
	}

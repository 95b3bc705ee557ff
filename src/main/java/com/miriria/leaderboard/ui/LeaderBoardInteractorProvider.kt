/*
 * Wraps a Koin lookup of LeaderBoardAnalyticsInteractor in a no-argument function, so the
 * interactor is resolved only when invoked, not when the provider is built.
 */
package com.miriria.leaderboard.ui

import android.content.ComponentCallbacks
import leaderboard.LeaderBoardAnalyticsInteractor
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [LeaderBoardAnalyticsInteractor] through Koin for [callbacks].
 */
internal class LeaderBoardInteractorProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> LeaderBoardAnalyticsInteractor {
	/**
	 * Each call repeats the lookup with the stored qualifier and parameters, passed on as given,
	 * nulls included.
	 */
	override fun invoke(): LeaderBoardAnalyticsInteractor =
		callbacks.get<LeaderBoardAnalyticsInteractor>(
			qualifier,
			parameters
		)
}

package com.miriria.leaderboard.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.leaderboard.viewmodel.LeaderBoardViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [LeaderBoardViewModel] for [fragment] through Koin.
 */
internal class LeaderBoardViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : () -> LeaderBoardViewModel {
	/**
	 * Gives back the LeaderBoardViewModel already stored for this class and qualifier; parameters
	 * and state only take effect on first creation.
	 */
	override fun invoke(): LeaderBoardViewModel =
		fragment.getViewModel(
			qualifier,
			owner,
			parameters
		)
}

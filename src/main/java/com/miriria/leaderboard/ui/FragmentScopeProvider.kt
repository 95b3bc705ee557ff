package com.miriria.leaderboard.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Builds the [ViewModelOwner] for [fragment], which serves as both the
 * view model store owner and the saved state registry owner.
 */
internal class FragmentScopeProvider(
	private val fragment: Fragment
) : () -> ViewModelOwner {
	/**
	 * The fragment's own store, so view models end with the fragment, not its activity.
	 */
	override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}

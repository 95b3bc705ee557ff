package com.miriria.home

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Builds the [ViewModelOwner] for [activity], which serves as both the
 * view model store owner and the saved state registry owner.
 */
internal class ActivityScopeProvider(
	private val activity: ComponentActivity
) : () -> ViewModelOwner {
	/**
	 * View models stay in the activity's store, surviving configuration changes but not finishing.
	 */
	override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity, activity)
}

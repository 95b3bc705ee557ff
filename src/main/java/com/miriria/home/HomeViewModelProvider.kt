/*
 * Defers Koin's state-aware HomeViewModel lookup on the activity until the function is invoked, so
 * nothing is created at construction.
 */
package com.miriria.home

import android.os.Bundle
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel2.HomeViewModel

/**
 * Resolves the [HomeViewModel] for [activity] through Koin.
 */
internal class HomeViewModelProvider(
	private val activity: ComponentActivity,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : () -> HomeViewModel {
	/**
	 * A null state supplier is replaced by one that yields an empty Bundle, so the lookup always
	 * gets a state supplier; qualifier and parameters go through as given.
	 */
	override fun invoke(): HomeViewModel =
		activity.getStateViewModel(
			qualifier,
			state ?: { Bundle() },
			HomeViewModel::class,
			parameters
		)
}

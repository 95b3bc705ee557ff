/*
 * Passes the activity as both store owner and state registry owner, building a new owner on each
 * invoke.
 */
package com.miriria.validation

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * A class that resolves [ViewModelOwner] lazily.
 */
class UserValidationViewModelOwnerProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner.from(activity, activity)
}

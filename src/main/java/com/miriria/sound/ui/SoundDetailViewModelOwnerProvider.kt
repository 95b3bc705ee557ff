/*
 * Passes the fragment as both store owner and state registry owner, building a new owner on each
 * invoke.
 */
package com.miriria.sound.ui

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * A class that resolves [ViewModelOwner] lazily.
 */
class SoundDetailViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner.from(fragment, fragment)
}

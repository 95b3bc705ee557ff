package com.miriria.challenges.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Uses the fragment as both view model store owner and saved state registry owner.
class FragmentViewModelProvider(private val fragment: Fragment) : () -> ViewModelOwner {

    /**
     * Passing the fragment twice scopes the view model to it, not its activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}

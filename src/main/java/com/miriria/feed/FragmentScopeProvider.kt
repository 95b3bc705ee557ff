/*
 * Builds a Koin ViewModelOwner from one fragment, used as both store owner and state registry
 * owner, anew on each invoke.
 */
package com.miriria.feed

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}

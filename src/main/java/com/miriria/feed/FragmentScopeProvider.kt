package com.miriria.feed

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as a_2

class FragmentScopeProvider(private val fragment: Fragment) : () -> a_2 {
    override fun invoke(): a_2 {
        // The same fragment is passed twice, in both argument positions.
        return a_2.from(fragment, fragment)
    }
}

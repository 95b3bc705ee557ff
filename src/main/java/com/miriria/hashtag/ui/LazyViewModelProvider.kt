package com.miriria.hashtag.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class LazyViewModelProvider(
    private val fragmentRef: Fragment
) : () -> ViewModelOwner {
    /**
     * Invoke the lambda function.
     *
     * @return The result of the lambda invocation.
     */

    override fun invoke(): ViewModelOwner {
        // The same fragment serves as both the ViewModelStore owner and the saved-state registry
        // owner.
        return ViewModelOwner.from(fragmentRef,fragmentRef)
    }
}

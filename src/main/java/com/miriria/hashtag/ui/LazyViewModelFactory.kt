/*
 * Defers creation of the hashtag detail ViewModel until invoked. The call resolves a
 * HashtagDetailViewModel through Koin for the given fragment, using the stored qualifier, owner
 * supplier and parameters, and returns it typed as ViewModel.
 */
package com.miriria.hashtag.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import hashtag.HashtagDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LazyViewModelFactory(
    private val fragmentRef:  Fragment,
    private val qualifierRef: Qualifier?,
    private val ownerRef: (() -> Bundle)?,
    private val extrasRef: () -> ViewModelOwner,
    private val parametersRef: ParametersDefinition?
) : () -> ViewModel {

    /**
     * Invoke the lambda function.
     *
     * @return The result of the lambda invocation.
     */

    override fun invoke(): ViewModel {
        // extrasRef supplies the ViewModelOwner, so which store holds the ViewModel is decided
        // when invoke runs.
        return fragmentRef.getViewModel<HashtagDetailViewModel>(
            qualifierRef,
            extrasRef,
            parametersRef
        )
    }
}

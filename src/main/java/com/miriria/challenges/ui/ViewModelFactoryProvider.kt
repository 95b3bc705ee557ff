/*
 * Packages a Koin view model lookup as a function value, so ChallengeViewModel is obtained for the
 * fragment only when invoked.
 */
package com.miriria.challenges.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import uf.ChallengeViewModel

// Resolves the ChallengeViewModel for the given fragment.
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChallengeViewModel {

    /**
     * The owner function decides which store holds the view model; qualifier and parameters pass
     * through unchanged.
     */
    override fun invoke(): ChallengeViewModel =
        fragment.getViewModel<ChallengeViewModel>(qualifier, owner, parameters)
}

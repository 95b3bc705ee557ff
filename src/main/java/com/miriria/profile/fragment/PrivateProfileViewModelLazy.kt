/*
 * Builds a PrivateProfileViewModel on each invoke by handing b_2.a the fragment, the qualifier,
 * the owner, extras and parameter producers, and the view model class.
 */
package com.miriria.profile.fragment

import androidx.fragment.app.Fragment
import app.di.android.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import profile.viewmodel.PrivateProfileViewModel

/**
 * The three producers are passed as functions, not values, so b_2.a decides whether and when they
 * run.
 */
class PrivateProfileViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: () -> Any?,
    private val parametersProducer: () -> ParametersHolder
) : Function0<PrivateProfileViewModel> {

    // Resolves the fragment's view model through the Koin view model helper.
    override fun invoke(): PrivateProfileViewModel =
        b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            PrivateProfileViewModel::class,
            parametersProducer
        )
}

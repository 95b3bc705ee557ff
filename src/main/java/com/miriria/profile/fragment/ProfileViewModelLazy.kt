/*
 * Supplies a ProfileViewModel each time invoke runs, by forwarding the fragment, the qualifier,
 * the owner, extras and parameter producers, and the ProfileViewModel class to b_2.a.
 */
package com.miriria.profile.fragment

import androidx.fragment.app.Fragment
import app.di.android.b_2
import org.koin.core.parameter.ParametersHolder
import profile.viewmodel.ProfileViewModel

public class ProfileViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: () -> Any?,
    private val parametersProducer: () -> ParametersHolder
) : Function0<ProfileViewModel> {

    override fun invoke(): ProfileViewModel =
        b_2.a(fragment, qualifier, ownerProducer, extrasProducer, ProfileViewModel::class, parametersProducer)


}

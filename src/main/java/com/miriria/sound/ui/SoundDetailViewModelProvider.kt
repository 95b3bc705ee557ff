/*
 * Obtains SoundDetailViewModel through Koin's fragment getViewModel, forwarding the stored
 * qualifier, owner producer and parameters. The owner producer decides which store keeps the
 * ViewModel; SoundDetailViewModelOwnerProvider makes it the fragment itself.
 */
package com.miriria.sound.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import sound.viewmodel.SoundDetailViewModel

class SoundDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parametersProducer: ParametersDefinition?
) : () -> SoundDetailViewModel {

    override fun invoke() = fragment.getViewModel<SoundDetailViewModel>(
        qualifier,
        ownerProducer,
        parametersProducer
    )
}

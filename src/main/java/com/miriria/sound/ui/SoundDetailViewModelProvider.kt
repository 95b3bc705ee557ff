package com.miriria.sound.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import qualifier.Qualifier
import sound.viewmodel.SoundDetailViewModel
import viewmodelext.resolveViewModel

class SoundDetailViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: () -> Any?,
    private val parametersProducer: () -> Any?
) : () -> ViewModel {

    /**
     * The producers are forwarded without being called, and the resolved class is always
     * SoundDetailViewModel, whatever the qualifier.
     */
    override fun invoke() = fragment.resolveViewModel(
        qualifier,
        ownerProducer,
        extrasProducer,
        SoundDetailViewModel::class,
        parametersProducer
    )
}

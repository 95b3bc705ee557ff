/*
 * Resolves a ValidationViewModel for the activity through resolveViewModel, forwarding qualifier,
 * owner, extras and parameter producers. The declared result is the general ViewModel type, so
 * callers needing ValidationViewModel members must cast.
 */
package com.miriria.validation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.core.qualifier.Qualifier
import validation.viewmodel.ValidationViewModel
import viewmodelext.resolveViewModel

class UserValidationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: () -> Any?,
    private val parametersProducer: () -> Any?
) : () -> ViewModel {

    override fun invoke() = activity.resolveViewModel(
        qualifier,
        ownerProducer,
        extrasProducer,
        ValidationViewModel::class,
        parametersProducer
    )
}

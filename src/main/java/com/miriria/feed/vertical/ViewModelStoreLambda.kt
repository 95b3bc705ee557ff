/*
 * Resolves a state-aware FeedViewModel for the fragment through Koin, with the given qualifier,
 * owner and parameters. When no state producer is given, an empty Bundle is used as the initial
 * saved state. As a Function0 it can act as a lazy initializer; each invoke repeats the lookup.
 */
package com.miriria.feed.vertical

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwnerDefinition
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.BundleDefinition
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.feed5.FeedViewModel

class ViewModelStoreLambda(private val fragment: Fragment, private val qualifier:Qualifier?, private val stateProducer: BundleDefinition?, private val ownerProducer: ViewModelOwnerDefinition, private val parametersProducer: ParametersDefinition?): Function0<FeedViewModel> {
    override fun invoke(): FeedViewModel {
     return fragment.getStateViewModel(qualifier, FeedViewModel::class, stateProducer ?: { Bundle() }, ownerProducer, parametersProducer)
    }
}

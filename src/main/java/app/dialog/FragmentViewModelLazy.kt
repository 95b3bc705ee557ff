/*
 * Resolves ReportCommentOptionViewModel through Koin's getViewModel, passing on the qualifier,
 * optional state producer, owner producer and parameters given to the constructor unchanged.
 */
package app.dialog

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.presentation.ReportCommentOptionViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val stateProducer: (() -> Bundle)?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) :
    Function0<ReportCommentOptionViewModel> {

    /**
     * A new lookup runs on each call, and the owner that ownerProducer returns decides which
     * ViewModel store answers it.
     */
    override fun invoke(): ReportCommentOptionViewModel {
        return fragment.getViewModel(
            qualifier,
            stateProducer,
            ownerProducer,
            ReportCommentOptionViewModel::class,
            parameters
        )
    }

}

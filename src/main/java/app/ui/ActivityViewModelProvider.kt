/*
 * Resolves a LogoutViewModel for the given activity through Koin's getViewModel each time it is
 * invoked, forwarding the stored qualifier, state, owner and parameter lambdas unchanged. The
 * owner lambda, such as ActivityKoinScopeProvider, decides which ViewModel store holds the
 * instance.
 */
package app.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.logout.LogoutViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> LogoutViewModel {

    override fun invoke(): LogoutViewModel = activity.getViewModel(
        qualifier,
        state,
        owner,
        LogoutViewModel::class,
        parameters
    )
}

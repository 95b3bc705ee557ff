/*
 * Resolves a DiscoverViewModel through Koin's getViewModel when invoked, for use as a lazy
 * initializer; the owner function decides which ViewModelStore holds the instance, so callers
 * sharing an owner share one view model.
 */
package app.discover

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import discover.DiscoverViewModel

class HashtagViewModelLazy3(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DiscoverViewModel> {
    override fun invoke(): DiscoverViewModel {
        // The owner lambda is handed on uncalled, so getViewModel itself picks the store when it
        // runs.
        return fragment.getViewModel<DiscoverViewModel>(qualifier, owner, parameters)
    }
}

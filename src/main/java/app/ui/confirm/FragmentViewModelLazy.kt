/*
 * Holds a fragment, an optional Koin qualifier and three producer functions. On each invoke it
 * passes them, with the ReportUserOptionViewModel class, to b_2.a and returns the result as a
 * ViewModel. The producers are handed on, not called here.
 */
package app.ui.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import directmessage.ReportUserOptionViewModel
import app.di.android.b_2
import org.koin.core.qualifier.Qualifier

internal class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: () -> Any?,
    private val parameters: () -> Any?,
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        return b_2.a(
            fragment, qualifier, ownerProducer, extrasProducer,
            ReportUserOptionViewModel::class, parameters
        )
    }
}

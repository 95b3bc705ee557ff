/*
 * Holds small adapters for wiring the fragment's view model. FunctionObserver wraps a lambda as a
 * LiveData Observer. Two function classes, when invoked, return a k80.a_2 value built from the
 * fragment and a ViewModel from b_2.a for TimelineProfileInteractionViewModel, with the stored
 * qualifier and providers passed along.
 */
package app.di8

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.FunctionAdapter
import app.di.android.b_2
import profile.viewmodel.TimelineProfileInteractionViewModel

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality depends only on the wrapped function. An observer equals any Observer that is also
     * a FunctionAdapter over the same function, and hashCode matches, keeping the equals/hashCode
     * contract.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}

class FragmentViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> k80.a_2 {
    override fun invoke(): k80.a_2 = k80.a_2.c.a(fragment, fragment)
}

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
    private val qualifier: a90.a_2?,
    private val ownerProvider: () -> Any?,
    private val parametersProvider: () -> Any?,
    private val extrasProvider: () -> Any?,
) : () -> ViewModel {
    override fun invoke(): ViewModel = b_2.a(
        fragment,
        qualifier,
        ownerProvider,
        parametersProvider,
        TimelineProfileInteractionViewModel::class,
        extrasProvider,
    )
}

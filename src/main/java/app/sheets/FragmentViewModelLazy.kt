/*
 * A function object that passes the fragment, the store owner and the three producers to b_2.a
 * each time it is invoked. It always asks for ReportUserOptionViewModel, whatever the caller
 * wants.
 */
package app.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.android.b_2
import profile.viewmodel.ReportUserOptionViewModel

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val storeOwner: a90.a_2?,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> k80.a_2,
    private val extrasProducer: () -> CreationExtras
): () -> ViewModel {
     operator override fun invoke(): ViewModel {
        return b_2.a(
            fragment, storeOwner, storeProducer,factoryProducer,
            ReportUserOptionViewModel::class, extrasProducer
        )
    }
}

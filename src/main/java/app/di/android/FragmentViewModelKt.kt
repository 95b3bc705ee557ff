/*
 * Fragment counterpart of the activity extension: it looks up the fragment's store owner through
 * ViewModelStoreResolver and hands it, with the qualifier, state, owner and parameter lambdas
 * unchanged, to ViewModelResolver, returning whatever ViewModel of the requested class it
 * resolves.
 */
package app.di.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.core.NavArgsBase
import app.di.core.OwnerProvider
import app.di.core.Qualifier
import app.di.core.ViewModelResolver
import app.di.core.ViewModelStoreResolver
import kotlin.reflect.KClass

fun <T : ViewModel> Fragment.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> OwnerProvider?,
    clazz: KClass<T>,
    parameters: (() -> NavArgsBase)?
): T {
    return ViewModelResolver.resolve(
        store = ViewModelStoreResolver.storeOwnerOf(this),
        qualifier = qualifier,
        state = state,
        owner = owner,
        clazz = clazz,
        parameters = parameters,
    )
}

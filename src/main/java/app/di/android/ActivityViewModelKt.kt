/*
 * Gives a ComponentActivity a way to get a ViewModel by delegating to ViewModelResolver, with the
 * store owner that ViewModelStoreResolver picks for this activity. The qualifier, state, owner and
 * parameter arguments are passed through unchanged; this code never calls the lambdas itself.
 */
package app.di.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.di.core.NavArgsBase
import app.di.core.OwnerProvider
import app.di.core.Qualifier
import app.di.core.ViewModelResolver
import app.di.core.ViewModelStoreResolver
import kotlin.reflect.KClass

fun <T : ViewModel> ComponentActivity.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> OwnerProvider?,
    clazz: KClass<T>,
    parameters: (() -> NavArgsBase)?
): T = ViewModelResolver.resolve(
    store = ViewModelStoreResolver.storeOwnerOf(this),
    qualifier = qualifier,
    state = state,
    owner = owner,
    clazz = clazz,
    parameters = parameters,
)

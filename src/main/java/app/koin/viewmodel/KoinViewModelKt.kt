/*
 * Resolves a ViewModel of a given class in a Koin scope. createAndResolveViewModel gathers the
 * class, qualifier, parameter factory and optional state Bundle, plus values taken from the owner,
 * into a ViewModelParameter and passes it to resolveViewModel.
 */
package app.koin.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import k80.c_2
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> Scope.createAndResolveViewModel(
    qualifier: Qualifier? = null,
    state: (() -> Bundle)? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    // The owner factory runs once here; state is invoked only when it is given, otherwise null is
    // passed.
    val params = owner().run {
        ViewModelParameter(
            clazz,
            qualifier,
            parameters,
            state?.invoke(),
            b(),
            a()
        )
    }
    return resolveViewModel(params)
}

fun <T : ViewModel> Scope.resolveViewModel(
    viewModelParameters: ViewModelParameter<T>,
): T {
    return c_2.d(c_2.a(this, viewModelParameters), viewModelParameters)
}

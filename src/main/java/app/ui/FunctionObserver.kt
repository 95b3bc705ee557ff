package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin lambda as a LiveData Observer. Equality follows the wrapped function, so another
 * wrapper of the same lambda matches it.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    // observer call logic, which actually invokes our Kotlin function.
    override fun onChanged(value: T) { function(value) }

    override fun getFunctionDelegate(): Function<*> {return function}

    // subscription management, equality check.
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.functionDelegate

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()
}

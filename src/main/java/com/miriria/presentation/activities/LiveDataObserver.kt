package com.miriria.presentation.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to [function]; equal to any observer wrapping the same function. */
internal class LiveDataObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two observers wrapping the same function count as equal, so removeObserver matches a fresh
     * wrapper.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    /**
     * Kept consistent with equals.
     */
    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}

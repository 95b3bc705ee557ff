/*
 * Per-function keep-or-drop predicate over a class and function pair, with two ready
 * implementations.
 */
package app.descriptors3

import m40.e_2
import m40.z0_2

interface FunctionFilter {
    fun accept(classDescriptor: e_2, functionDescriptor: z0_2): Boolean

    object AllowAll : FunctionFilter {
        override fun accept(classDescriptor: e_2, functionDescriptor: z0_2): Boolean = true
    }

    /**
     * Keeps a function only when O on its j() is false for the PlatformDependent name; the class
     * argument is ignored.
     */
    object ExcludePlatformDependent : FunctionFilter {
        // Rejects functions annotated with the platform-dependent marker
        override fun accept(classDescriptor: e_2, functionDescriptor: z0_2): Boolean =
            !functionDescriptor.j().O(PlatformDependent.PLATFORM_DEPENDENT_FQ_NAME)
    }
}

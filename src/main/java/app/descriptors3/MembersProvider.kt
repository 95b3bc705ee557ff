/*
 * Contract for listing what an e_2 class contains, either in bulk or by a single function name,
 * plus a no-op implementation.
 */
package app.descriptors3

import d60.g0_2
import l50.f_2
import m40.d_2
import m40.e_2
import m40.z0_2

interface MembersProvider {
    fun getFunctionNames(classDescriptor: e_2): Collection<f_2>
    fun getPropertyNames(classDescriptor: e_2): Collection<g0_2>
    fun getFunctions(name: f_2, classDescriptor: e_2): Collection<z0_2>
    fun getNestedClassifiers(classDescriptor: e_2): Collection<d_2>

    /**
     * Answers every query with emptyList(), so any class appears to have no function names,
     * property entries, functions or nested classifiers.
     */
    object Empty : MembersProvider {
        override fun getFunctionNames(classDescriptor: e_2): Collection<f_2> = emptyList()
        override fun getPropertyNames(classDescriptor: e_2): Collection<g0_2> = emptyList()
        override fun getFunctions(name: f_2, classDescriptor: e_2): Collection<z0_2> = emptyList()
        override fun getNestedClassifiers(classDescriptor: e_2): Collection<d_2> = emptyList()
    }
}

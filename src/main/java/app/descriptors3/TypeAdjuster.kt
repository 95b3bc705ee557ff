/*
 * Hook to rewrite a computed o0_2 for a given class id; Identity returns it unchanged.
 */
package app.descriptors3

import d60.o0_2
import l50.b_2

interface TypeAdjuster {
    fun adjustType(classId: b_2, computedType: o0_2): o0_2

    object Identity : TypeAdjuster {
        override fun adjustType(classId: b_2, computedType: o0_2): o0_2 = computedType
    }
}

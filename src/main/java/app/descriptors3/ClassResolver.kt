/*
 * Contract for looking up e_2 results by package and name, either singly through a b_2 id or as a
 * whole package.
 */
package app.descriptors3

import l50.b_2
import l50.c_2
import l50.f_2
import m40.e_2

interface ClassResolver {
    fun containsClass(packageFqName: c_2, name: f_2): Boolean
    fun resolveClassId(classId: b_2): e_2
    fun getClassesInPackage(packageFqName: c_2): Collection<e_2>
}

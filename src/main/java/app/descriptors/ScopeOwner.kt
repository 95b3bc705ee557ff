/*
 * A scope that owns nested scopes and an optional owner ClassIdentity. Its member search returns,
 * as ClassData, the members whose Name passes the caller's predicate.
 */
package app.descriptors

import app.names.ClassIdentity
import app.names.Name

interface ScopeOwner : ClassifierWithTypeParameters, DescriptorBase {

    val nestedClasses: Collection<ScopeOwner>

    fun findMembers(nameFilter: (Name) -> Boolean): Collection<ClassData>

    val ownerClassId: ClassIdentity?
}

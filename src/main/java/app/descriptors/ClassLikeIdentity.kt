/*
 * A declaration that may name a class by ClassId and by fully qualified Name; both are nullable,
 * so either can be absent.
 */
package app.descriptors

import app.names.ClassId
import app.names.Name

interface ClassLikeIdentity : DeclarationDescriptor {
    val classId: ClassId?

    val fqName: Name?
}

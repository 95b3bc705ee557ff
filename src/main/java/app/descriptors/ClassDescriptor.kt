/*
 * A class as a whole: its unsubstituted member scope as ClassData, the data and inline flags, its
 * ClassId and its declared members.
 */
package app.descriptors

import app.names.ClassId

interface ClassDescriptor : DescriptorBase {
    val unsubstitutedMemberScope: ClassData

    val isData: Boolean

    val classId: ClassId

    val declaredMembers: Collection<DeclarationDescriptor>

    val isInline: Boolean
}

/*
 * A read-only view of a class: its modifier flags, source kind, identity, outer class, supertypes,
 * enum entries, annotations and nested members, each exposed as a typed collection or value.
 */
package app.descriptors

import app.names.ClassIdentity
import app.names.Name

interface ClassData : ClassifierType, VisibilityHolder, TypeParameterContainer {
    val isAbstract: Boolean
    val isCompanionObject: Boolean
    val nestedClassifiers: Collection<PropertyDescriptor>

    val sealedSubclassNames: Collection<Name>

    val supertypeNames: Collection<SimpleFunctionDescriptor>

    val supertypes: Collection<FunctionType>

    /**
     * This holds one of the two SourceKind values, SOURCE or BINARY.
     */
    val kindOfClass: SourceKind

    /**
     * This is nullable. DescriptorPredicates compares its asString() text with java.lang.Object,
     * so a null identity never matches there.
     */
    val classIdentity: ClassIdentity?

    val enumEntries: Collection<ConstructorDescriptor>

    val isValueClass: Boolean

    val superTypeList: Collection<FunctionType>

    val outerClass: ClassData?

    val isFunInterface: Boolean

    /**
     * The elements are ReceiverParameter descriptors, as declared.
     */
    val annotations: Collection<ReceiverParameter>
    val isSealed: Boolean
    val isEnum: Boolean
}

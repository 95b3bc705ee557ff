/*
 * A callable that has type parameters, visibility and a name; isTrivialObjectMethod checks its
 * classScope for the isFunInterface flag.
 */
package app.descriptors

interface CallableDescriptor : ClassifierWithTypeParameters, VisibilityHolder, NamedDescriptor {
    val classScope: ClassData
}

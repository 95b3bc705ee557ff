/*
 * A declaration that records the type its members are dispatched on.
 */
package app.descriptors

interface OwnerDescriptor : DeclarationDescriptor {
    val dispatchType: TypeDescriptor
}

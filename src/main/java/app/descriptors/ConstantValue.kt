/*
 * A declaration that carries a constant payload of any type; the payload may be null.
 */
package app.descriptors

interface ConstantValue : DeclarationDescriptor {
    val value: Any?
}

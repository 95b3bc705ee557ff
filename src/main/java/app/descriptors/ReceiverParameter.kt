/*
 * A callable receiver with its type and a separate nullability flag.
 */
package app.descriptors

interface ReceiverParameter : CallableDescriptor {
    val type: TypeDescriptor
    val isNullable: Boolean
}

/*
 * A constructor modelled as a callable with type parameters and an ordered list of value
 * parameters.
 */
package app.descriptors

interface ConstructorDescriptor : CallableDescriptor, TypeParameterContainer {
    val valueParameters: List<ValueParameterDescriptor>
}

/*
 * A descriptor that declares an ordered list of type parameters.
 */
package app.descriptors

interface TypeParameterContainer : DescriptorBase {

    val typeParameters: List<TypeParameterDescriptor>
}

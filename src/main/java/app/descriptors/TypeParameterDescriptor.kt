/*
 * A type parameter treated as a named classifier, bounded above by a collection of function types.
 */
package app.descriptors

interface TypeParameterDescriptor : ClassifierType {

    val upperBounds: Collection<FunctionType>
}

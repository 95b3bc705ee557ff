/*
 * A type alias that resolves to the type it expands to.
 */
package app.descriptors

interface TypeAliasDescriptor : TypeDescriptor {
    val expandedType: TypeDescriptor
}

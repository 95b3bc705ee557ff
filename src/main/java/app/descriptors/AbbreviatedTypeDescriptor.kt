/*
 * A type descriptor that may carry an abbreviation and a nullability mark; isAbbreviatedType reads
 * both.
 */
package app.descriptors

interface AbbreviatedTypeDescriptor : TypeDescriptor {
    val abbreviation: TypeDescriptor?
    val isMarkedNullable : Boolean
}

/*
 * Extension check on a nullable type descriptor that is true only for an AbbreviatedTypeDescriptor
 * with a non-null abbreviation and no nullable mark, so a null receiver fails the is-check and
 * gives false.
 */
package app.descriptors

val TypeDescriptor?.isAbbreviatedType: Boolean
    get() = this is AbbreviatedTypeDescriptor && this.abbreviation != null && !this.isMarkedNullable

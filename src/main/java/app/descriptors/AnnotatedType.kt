/*
 * A type descriptor that wraps an underlying KotlinType from the types package.
 */
package app.descriptors

import app.types.KotlinType

interface AnnotatedType : TypeDescriptor {
    val type: KotlinType
}

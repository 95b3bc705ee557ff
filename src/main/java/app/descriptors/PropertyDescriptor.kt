/*
 * A callable property with its type plus var and lateinit flags.
 */
package app.descriptors

interface PropertyDescriptor : CallableDescriptor {
    val isVar: Boolean

    val isLateInit: Boolean

    val type: TypeDescriptor
}

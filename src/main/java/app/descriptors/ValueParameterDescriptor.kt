/*
 * A parameter with a name, a type and a vararg flag.
 */
package app.descriptors

import app.names.Name

interface ValueParameterDescriptor : ClassifierWithTypeParameters {

    val name: Name

    val type: TypeDescriptor

    val isVararg: Boolean
}

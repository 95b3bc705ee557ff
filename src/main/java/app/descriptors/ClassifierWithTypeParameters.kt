/*
 * The base for descriptors that list constructors, look one up by ClassIdentity and report whether
 * they are an inner class; the lookup result is nullable.
 */
package app.descriptors

import app.names.ClassIdentity

interface ClassifierWithTypeParameters : DescriptorBase {

    fun getConstructorById(classIdentity: ClassIdentity): ClassDescriptor?

    val constructors: Collection<ClassDescriptor>

    val isInnerClass: Boolean
}

/*
 * A marker that combines type-parameter support with a name and adds no members of its own.
 */
package app.descriptors

interface ClassifierType : ClassifierWithTypeParameters, NamedDescriptor

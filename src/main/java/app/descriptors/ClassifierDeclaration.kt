/*
 * A declaration that links to the ClassDescriptor of the classifier it declares.
 */
package app.descriptors

interface ClassifierDeclaration : DeclarationDescriptor {
    val classDescriptor : ClassDescriptor
}

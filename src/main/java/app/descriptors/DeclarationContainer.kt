/*
 * A declaration that holds an ordered list of child declarations.
 */
package app.descriptors

interface DeclarationContainer : DeclarationDescriptor {
    val declarations: List<DeclarationDescriptor>
}

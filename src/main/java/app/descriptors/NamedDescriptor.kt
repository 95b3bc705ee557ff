/*
 * A descriptor base that carries a Name, kept apart from DeclarationDescriptor's own name.
 */
package app.descriptors

import app.names.Name

interface NamedDescriptor : DescriptorBase {
    val name: Name
}

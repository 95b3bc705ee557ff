/*
 * The root declaration contract: every declaration exposes a Name.
 */
package app.descriptors

import app.names.Name

interface DeclarationDescriptor{
    val name: Name
}

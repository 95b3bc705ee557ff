/*
 * Declaration modifiers: the expect, actual and external flags plus a Visibility value.
 */
package app.descriptors

import app.visibility.Visibility

interface VisibilityHolder : DescriptorBase {
    val isActual: Boolean

    val isExpect: Boolean

    val isExternal: Boolean

    val visibility: Visibility
}

/*
 * Sealed type whose only case is Dismissed, so a when over it needs one branch.
 */
package app.notification.state

sealed class DismissState {
    object Dismissed : DismissState()
}

/*
 * Sealed type whose only case is Cleared, so a when over it needs one branch.
 */
package app.notification.state

sealed class ClearState {
    object Cleared : ClearState()
}

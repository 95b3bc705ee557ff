/*
 * Sealed type whose only case is Archived, so a when over it needs one branch.
 */
package app.notification.state

sealed class ArchiveState {
    object Archived : ArchiveState()
}

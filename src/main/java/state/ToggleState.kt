/*
 * Two-valued on/off state as singleton objects, compared by identity.
 */
package state

sealed class ToggleState {
    object Enabled: ToggleState()
    object Disabled: ToggleState()
}

/*
 * Pairs a named flag with its Boolean value. The name serves as the lookup key in GateKeeperCache.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)

/*
 * Keeps each app's flags in their own concurrent map. replaceGateKeepers fills a new map and
 * installs it with one put, so getGateKeepers sees either the old set or the new one.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Null means this app id was never stored. The list order follows the hash map, not the input
     * order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepersMap = gateKeepersByApp[appId]
        return gateKeepersMap?.map { it.value }
    }

    fun replaceGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepersMap = ConcurrentHashMap<String, GateKeeper>()
        // If names repeat, the later entry overwrites the earlier one.
        for (gateKeeper in gateKeeperList) {
            gateKeepersMap[gateKeeper.name] = gateKeeper
        }
        gateKeepersByApp[appId] = gateKeepersMap
    }
}

package com.ixletor.vstb7.player

/**
 * A [Player] extension to allow to add extra pre and post processing logic to certain operations.
 */
interface ComposablePlayer : Player {
    /**
     * Gets the actual uncomposed [Player] instance
     */
    val composedPlayer: Player

    /**
     * Allows to register sync/async lambda to be run after player state has changed.
     * @param step A lambda to be run after player state change.
     */
    fun addStateChangeStep(step: suspend (player: Player) -> Unit)

    /**
     * Allows to register sync/async lambda to be run before the `load()` call to load an asset.
     * @param step A lambda to be run before loading an asset.
     */
    fun addPreLoadStep(step: suspend (player: Player) -> Unit)

    /**
     * Allows to register sync/async lambda to be run before a heartbeat.
     * @param step A lambda to be run before heartbeat is called.
     */
    fun addHeartBeatStep(step: suspend (player: Player) -> Unit)
}

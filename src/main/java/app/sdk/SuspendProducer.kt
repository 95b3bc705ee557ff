/*
 * A no-input suspending producer; the declared result of execute is nullable even when OutputT is
 * not.
 */
package app.sdk

interface SuspendProducer<out OutputT> {
    suspend fun execute(): OutputT?
}

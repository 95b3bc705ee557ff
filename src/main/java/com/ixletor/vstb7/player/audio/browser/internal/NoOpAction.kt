package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Represents a function which ignores the argument.
 */
internal object NoOpAction : (Any) -> Unit {

    /**
     * Accepts any non-null value; nothing is read, stored or forwarded.
     */
    override fun invoke(ignored: Any) {
    }

}

/*
 * Singleton trace text, logged when the companion ad list is empty.
 */
package com.ixletor.vstb7.player.triton.view

internal object NoCompanionAdsMessage : () -> String {
    override fun invoke() = "The loaded ad metadata doesn't have any companion ads."
}

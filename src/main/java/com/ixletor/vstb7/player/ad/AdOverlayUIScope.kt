package com.ixletor.vstb7.player.ad

import android.view.View

/**
 * A view shown over an ad and what it is for: 0 controls, 1 close button, 2 other,
 * 3 not visible.
 */
data class AdOverlayUIScope(
    val view: View,
    val uiScope: Int
)

/*
 * Names the caption text edge styles; CaptionStyle defaults to NONE.
 */
package com.ixletor.vstb7.player.text

public enum class EdgeType {
    NONE, OUTLINE, DROP_SHADOW, RAISED, DEPRESSED
}

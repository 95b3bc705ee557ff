package com.ixletor.vstb7.player.text

import android.graphics.Color
import android.graphics.Typeface

/**
 * Colors are packed ARGB ints as in android.graphics.Color. The default windowColor of 0 is fully
 * transparent.
 */
public class CaptionStyle(
    /**
     * The preferred foreground color in ARGB format.
     */
    public val foregroundColor: Int,

    /**
     * The preferred background color in ARGB format.
     */
    public val backgroundColor: Int,

    /**
     * The preferred window color in ARGB format.
     */
    public val windowColor: Int = 0,

    /**
     * The edge type of the text captions.
     */
    public val edgeType: EdgeType = EdgeType.NONE,

    /**
     * The edge color in ARGB format.
     */
    public val edgeColor: Int = Color.WHITE,

    /**
     * The preferred typeface to use for rendering caption text.
     */
    public val typeface: Typeface? = null,
)

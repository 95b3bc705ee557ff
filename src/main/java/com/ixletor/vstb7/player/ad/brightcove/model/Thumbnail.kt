/*
 * Immutable thumbnail record whose url, width and height are all required strings.
 */
package com.ixletor.vstb7.player.ad.brightcove.model

data class Thumbnail(val url: String, val width: String, val height: String)

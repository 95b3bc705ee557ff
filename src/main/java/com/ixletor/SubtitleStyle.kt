/*
 * Holds subtitle font size and background and foreground colour strings.
 */
package com.ixletor

class SubtitleStyle(
  val fontSize: Int,
  val backgroundColor: String,
  val foregroundColor: String
)

/*
 * One skip entry: Long fields m_st and m_ed, a string t and a name.
 */
package com.ixletor.playback.model

data class SkipMetaData (
    val m_ed: Long,
    val m_st: Long,
    val t: String,
    val name: String
)

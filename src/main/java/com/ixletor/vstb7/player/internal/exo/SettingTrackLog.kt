/*
 * Produces a log message naming the track variant being applied, where null prints as null.
 */
package com.ixletor.vstb7.player.internal.exo

import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class SettingTrackLog(
    private val info: TrackVariantInfo?
) : () -> String {
    override fun invoke(): String = "setting track $info"
}

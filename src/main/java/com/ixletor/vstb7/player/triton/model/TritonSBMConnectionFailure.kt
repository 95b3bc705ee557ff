package com.ixletor.vstb7.player.triton.model

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.event.StreamTimelineMetadata

/**
 * Sent when the sideband metadata connection of a Triton stream could not be established.
 */
data class TritonSBMConnectionFailure(val error: Error?) : StreamTimelineMetadata

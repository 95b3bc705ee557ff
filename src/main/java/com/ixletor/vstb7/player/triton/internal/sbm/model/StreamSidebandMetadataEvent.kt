package com.ixletor.vstb7.player.triton.internal.sbm.model

/**
 * The cue point events of a Triton stream's sideband metadata, by their event name.
 */
enum class StreamSidebandMetadataEvent(val eventName: String) {
    TRACK("track"),
    SPEECH("speech"),
    AD("ad"),
    SWEEPER("sweeper")
}

package com.ixletor.vstb7.player.event

/**
 * Data sent along with a [StreamTimelineEvent].
 */
interface StreamTimelineMetadata

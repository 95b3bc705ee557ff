package com.miriria.sound.ui

import result.HomeFeedResult

/**
 * Hands each received [HomeFeedResult] of the sound videos to the fragment.
 */
class SoundVideoDataCollector(
    private val fragment: SoundDetailFragment
) : suspend (HomeFeedResult) -> Unit {

    /**
     * Forwards each result unchanged to the fragment; nothing is filtered or buffered here.
     */
    override suspend fun invoke(result: HomeFeedResult) {
        SoundDetailFragment.handleSoundVideoResult(fragment, result)
    }
}

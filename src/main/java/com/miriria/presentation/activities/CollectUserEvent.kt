/*
 * Forwards a user event result to handleUserEvent; product events of the same type use
 * handleProductEvent.
 */
package com.miriria.presentation.activities

import app.result3.VideoUserEventResult

internal suspend fun VideoDetailActivity.collectUserEvent(result: VideoUserEventResult) {
    handleUserEvent(result)
}

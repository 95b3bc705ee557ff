/*
 * Forwards a product event result to the activity's handleProductEvent.
 */
package com.miriria.presentation.activities

import app.result3.VideoUserEventResult

internal suspend fun VideoDetailActivity.collectProductEvent(result: VideoUserEventResult) {
    handleProductEvent(result)
}

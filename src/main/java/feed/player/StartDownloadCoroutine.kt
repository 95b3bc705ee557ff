/*
 * Starts collecting the fragment's download flow for one video in the given scope. Each
 * DownloadResult goes to handleDownloadStep together with the same video and position, and
 * collection ends when the scope is cancelled.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.result3.DownloadResult
import com.miriria.domain.entities.feed.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun SubFeedFragment.startDownloadCoroutine(scope: CoroutineScope, videoInfo: VideoInfo, position: Int) {
        createDownloadFlow(videoInfo, position).onEach { result: DownloadResult ->
            handleDownloadStep(result, videoInfo, position)
        }.launchIn(scope)
    }

package com.ixletor.vstb7.player.offline.model

import androidx.annotation.Keep

internal const val DEFAULT_MAX_DOWNLOAD_TASKS: Int = 50

/**
 * Every instance that uses the default shares this one read-only list. By default, only the
 * network requirement applies.
 */
internal val DEFAULT_DOWNLOAD_REQUIREMENTS = listOf(DownloadRequirements.NETWORK)

/**
 * A user-facing interface where the user can specify properties related to how we should or
 * should not download content.
 */
@Keep
data class DownloadProperties internal constructor(

    /**
     * The maximum number of download tasks. The default is [DEFAULT_MAX_DOWNLOAD_TASKS].
     */
    var maxDownloadTasks: Int = DEFAULT_MAX_DOWNLOAD_TASKS,

    /**
     * The maximum number of downloads that run in parallel.
     */
    var maxParallelDownloads: Int = 3,

    /**
     * The minimum number of times the application should attempt to retry a download in cases
     * where ExoPlayer thinks that a download is worth trying again.
     */
    var minRetryCount: Int = 5,

    /**
     * The minimum set of requirements for the host application to either succeed or postpone
     * in-progress downloads.
     */
    var requirements: List<DownloadRequirements> = DEFAULT_DOWNLOAD_REQUIREMENTS
)

/*
 * Download states; Success exposes its DownloadResponse publicly, whereas Failure keeps its
 * throwable private from callers.
 */
package app.result3

import com.miriria.domain.entities.utils.DownloadResponse

sealed class DownloadResult {

    object Idle : DownloadResult()

    data class Success(val downloadResponse: DownloadResponse) : DownloadResult()

    data class Failure(private val throwable: Throwable) : DownloadResult()

    object Loading : DownloadResult()
}

package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.utils.DownloadFileRequest
import com.miriria.domain.entities.utils.DownloadResponse

/** Downloads a file (a video) to a local file: DownloadServiceRepositoryImpl over DynamicUrlApi. */
interface DownloadServiceRepository {
    suspend fun downloadFile(request: DownloadFileRequest): Result2<DownloadResponse>
}

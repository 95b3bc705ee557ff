package app.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.utils.DownloadFileRequest
import com.miriria.domain.entities.utils.DownloadResponse
import kotlinx.coroutines.flow.Flow

/**
 * 
 */
interface DownloadServiceUseCase : SuspendUseCase<DownloadFileRequest, Flow<Result2<DownloadResponse>>>

/*
 * Wraps DownloadServiceRepository.downloadFile in a cold flow: nothing is fetched until the flow
 * is collected, and each collection makes one call and emits its single Result2.
 */
package app.usecase

import app.remote.api.DownloadServiceRepository
import app.result.Result2
import com.miriria.domain.entities.utils.DownloadFileRequest
import com.miriria.domain.entities.utils.DownloadResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DownloadServiceUseCaseImpl(
    private val repository: DownloadServiceRepository
) : DownloadServiceUseCase {
    override suspend fun execute(input: DownloadFileRequest): Flow<Result2<DownloadResponse>> {
        return flow { emit(repository.downloadFile(input)) }
    }
}

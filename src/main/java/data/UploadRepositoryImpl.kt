package data

import app.api.UploadService
import app.creator.mapper.UploadVideoOnSignedUrlMapper
import app.remote.api.UploadApi
import app.result.Result2
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlInfo
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlParams
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Sends a file to the signed upload URL (UploadService's PUT to an absolute URL); the answer's
 * outcome and message come back with the slot's position. A call that fails to go out comes back
 * as a failure.
 */
class UploadRepositoryImpl(
    private val api: UploadService,
    private val dispatcher: CoroutineDispatcher,
) : UploadApi {

    override suspend fun requestSignedUploadUrl(params: UploadVideoOnSignedUrlParams): Result2<UploadVideoOnSignedUrlInfo> {
        val response = try {
            api.uploadToUrl(params.url, params.requestBody)
        } catch (throwable: Throwable) {
            return Result2.failure(throwable)
        }
        return UploadVideoOnSignedUrlMapper.map(response, dispatcher, params)
    }
}

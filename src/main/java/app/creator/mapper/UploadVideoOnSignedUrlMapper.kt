/*
 * Reduces the raw Retrofit response of a signed-URL upload to an UploadVideoOnSignedUrlInfo on the
 * given dispatcher, wrapped in Result2. The response body is never read. Only the HTTP reason
 * phrase is kept, along with whether the status code fell in the 2xx range.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlInfo
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object UploadVideoOnSignedUrlMapper {

    suspend fun map(
        response: retrofit2.Response<okhttp3.ResponseBody>,
        coroutineContext : CoroutineDispatcher,
        params: UploadVideoOnSignedUrlParams
    ): Result2<UploadVideoOnSignedUrlInfo>  = withContext(coroutineContext) {
        try {

            // The position comes from the request params so the caller can match an outcome, such
            // as code false for a 403, to the upload it started.
            return@withContext Result2.success(
                UploadVideoOnSignedUrlInfo(
                    position = params.position,
                    message = response.message() ?:"",
                    code = response.isSuccessful
                )
            )
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}

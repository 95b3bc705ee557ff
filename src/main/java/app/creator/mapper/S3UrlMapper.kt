/*
 * Builds the S3Url result for a signed-upload-URL request on the given dispatcher and wraps it in
 * Result2. Both URLs come from the response's optional data block and fall back to empty strings.
 * The type and position come from the request's SignedUrlParams, so the caller can tell which
 * requested item the URL belongs to.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.s3url.S3UrlResDto
import com.miriria.domain.entities.creator.upload.S3Url
import com.miriria.domain.entities.creator.upload.S3UrlInfo
import com.miriria.domain.entities.creator.upload.SignedUrlParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object S3UrlMapper {

    suspend fun map(
        s3urlResDto: S3UrlResDto,
        coroutineContext : CoroutineDispatcher,
        signedUrlParams: SignedUrlParams
    ): Result2<S3Url>  = withContext(coroutineContext) {
        try {

            // When the data block is absent, uploadUrl and url are both empty strings, and the
            // call still returns a success result.
            val s3UrlInfo = S3UrlInfo(
                uploadUrl = s3urlResDto.data?.uploadUrl?:"",
                url = s3urlResDto.data?.url ?: "",
                type = signedUrlParams.type,
                position = signedUrlParams.position
            )

            val s3UrlResponse = S3Url(s3UrlInfo = s3UrlInfo)
            s3UrlResponse.apply {
                statusCode = s3urlResDto.statusCode
                statusMessage = s3urlResDto.statusMessage
                status = s3urlResDto.status
            }

            return@withContext Result2.success(s3UrlResponse)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}

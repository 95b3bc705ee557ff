/*
 * One suspend call takes UploadVideoOnSignedUrlParams and returns UploadVideoOnSignedUrlInfo
 * wrapped in Result2.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlInfo
import com.miriria.domain.entities.creator.upload.UploadVideoOnSignedUrlParams

interface UploadApi {

    suspend fun requestSignedUploadUrl(
        params: UploadVideoOnSignedUrlParams
    ): Result2<UploadVideoOnSignedUrlInfo>
}

/*
 * Downloads the file at the request's URL and writes its body to the request's destination file,
 * returning the outcome as a Result2. After a successful fetch, the body stream is copied on
 * ioDispatcher. The Boolean copy outcome goes to DownloadServiceMapper, and the mapped value is
 * rewrapped in ApiResult.Success with the original code and headers before ResultMapper converts
 * it and flatten is applied. A failed fetch skips the copy and goes straight to ResultMapper.
 */
package app.discover2

import app.api.DynamicUrlApi
import app.data.mapper.DownloadServiceMapper
import app.network.ApiResult
import app.network.ResultMapper
import app.remote.api.DownloadServiceRepository
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.utils.DownloadFileRequest
import com.miriria.domain.entities.utils.DownloadResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

class DownloadServiceRepositoryImpl(
    private val fileApi: DynamicUrlApi,
    private val ioDispatcher: CoroutineDispatcher,
) : DownloadServiceRepository {

    /**
     * The branch depends only on the fetch result, not the copy: a successful fetch whose copy
     * fails still takes the Success branch, with false passed to the mapper as isEnabled.
     */
    override suspend fun downloadFile(request: DownloadFileRequest): Result2<DownloadResponse> {
        return when (val response = fileApi.fetchUrl(request.fileUrl)) {
            is ApiResult.Success -> {
                val dtoObject = response.data
                // Map the copy result to the domain model
                val domainResult = DownloadServiceMapper.map(
                    isEnabled = withContext(ioDispatcher) {
                        // withContext makes the whole copy finish on the IO dispatcher before
                        // mapping starts.
                        copyStreamToFile(
                            file = request.destinationFile,
                            stream = dtoObject.byteStream()
                        )
                    },
                    ioDispatcher = ioDispatcher
                )
                // Convert domain to app result
                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                return ResultMapper.toResult(response)
                    .flatten()

            }
        }
    }

    // Returns false when writing fails; the input stream is always closed.
    private fun copyStreamToFile(
        file: File,
        stream: InputStream,
    ): Boolean {
        try {
            file.outputStream().use { output ->
                val buffer = ByteArray(4096)
                while (true) {
                    // read returns -1 only at end of stream, so a 10000-byte body is written as
                    // 4096, 4096 and 1808 bytes before the loop breaks.
                    val read = stream.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            return true
        } catch (e: Exception) {
            return false
        } finally {
            stream.close()
        }
    }
}

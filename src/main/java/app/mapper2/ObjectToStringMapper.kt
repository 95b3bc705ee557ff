/*
 * Reads a Retrofit response body as a string on the given dispatcher, giving an empty string when
 * the body is null and a failure if reading throws.
 */
package app.mapper2

import app.result.Result2
import okhttp3.ResponseBody as Video
import retrofit2.Response as VideoList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ObjectToStringMapper {
    public suspend fun map(
            data: VideoList<Video>,
            dispatcher: CoroutineDispatcher
    ): Result2<String> =
        withContext(dispatcher) {
            try {
                Result2.success(data.body()?.string()?:"")
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}

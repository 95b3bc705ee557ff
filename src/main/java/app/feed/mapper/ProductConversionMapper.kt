/*
 * Maps a product-conversion response into the domain ProductConversion on the given dispatcher. It
 * returns the result as a success Result2, or any thrown error as a failure.
 */
package app.feed.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.conversion.DataDto
import com.miriria.data.network.dto.feed.conversion.ProductConversionDto
import com.miriria.domain.entities.feed.conversion.Data
import com.miriria.domain.entities.feed.conversion.ProductConversion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ProductConversionMapper {

    /**
     * Extends a nullable receiver, so a missing result still yields a Data with empty strings and
     * eventRefId 0 instead of null.
     */
    private fun DataDto?.toData(): Data {
        return Data(
            assetId = this?.assetId ?: "",
            userId = this?.userId ?: "",
            event = this?.event ?: "",
            eventRefId = this?.eventRefId ?: 0
        )
    }

    suspend fun map(
        data: ProductConversionDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<ProductConversion> = withContext(coroutineContext) {
        // statusCode defaults to -1 when missing, and success counts only an explicit true, so
        // null reads as false.
        try {
            Result2.success(
                ProductConversion(
                    message = data.message ?: "",
                    statusCode = data.statusCode ?: -1,
                    success = data.success == true,
                    result = data.result.toData()
                )
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}

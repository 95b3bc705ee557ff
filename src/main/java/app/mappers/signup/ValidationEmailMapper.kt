/*
 * Maps an email-validation reply to a domain ValidationEmailResponse on the given dispatcher:
 * mapResult converts the nested result flags, the success flag and status fields are added, and
 * the outcome is wrapped in Result2.
 */
package app.mappers.signup

import com.miriria.data.network.dto.login.validationEmail.ResultDto
import com.miriria.data.network.dto.login.validationEmail.ValidationEmailResponseDto
import com.miriria.domain.entities.validationEmail.ValidationEmailResponse
import com.miriria.domain.entities.validationEmail.ValidationEmailResult
import app.result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ValidationEmailMapper {

    // arguments: account created, community access
    private fun mapResult(dto: ResultDto): ValidationEmailResult {
        // Comparing with true turns a null flag into false, so an absent flag reads the same as a
        // denied one.
        val communityAccess = dto.communityAccess == true
        val accountCreated  = dto.accountCreated  == true
        return ValidationEmailResult(accountCreated, communityAccess)
    }

    suspend fun map(
        dto: ValidationEmailResponseDto,
        context: CoroutineDispatcher
    ): Result2<ValidationEmailResponse> = withContext(context) {
        try {
            Result2.success(
                ValidationEmailResponse(
                    mapResult(dto.result),
                    dto.success == true
                ).apply {
                    status        = dto.status
                    statusMessage = dto.statusMessage
                    statusCode    = dto.statusCode
                }
            )
        } catch (e: Throwable) {
            // Thrown errors come back as failure.
            Result2.failure(e)
        }
    }
}

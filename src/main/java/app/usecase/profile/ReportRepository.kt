/*
 * Forwards a ReportReqDto to ProfileApi.reportUser in a cold flow. Each collection sends one
 * report and emits its result.
 */
package app.usecase.profile

import app.remote.api.ProfileApi
import app.result.Result2
import com.miriria.domain.entities.profile.ReportReqDto
import com.miriria.domain.entities.profile.ReportResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reports a user.
 */
class ReportRepository(private val api: ProfileApi) {
    suspend fun execute(input: ReportReqDto): Flow<Result2<ReportResponse>> = flow {
        emit(api.reportUser(input))
    }
}

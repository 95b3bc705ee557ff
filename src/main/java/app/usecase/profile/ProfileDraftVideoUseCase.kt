/*
 * Types draft loading: a String goes in, and a Flow of DraftVideo lists comes out.
 */
package app.usecase.profile

import app.sdk.SuspendUseCase
import com.miriria.domain.entities.database.DraftVideo
import kotlinx.coroutines.flow.Flow

interface ProfileDraftVideoUseCase : SuspendUseCase<String, Flow<List<DraftVideo>>>

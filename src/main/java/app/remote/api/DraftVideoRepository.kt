package app.remote.api

import com.miriria.domain.entities.database.DraftVideo

/**
 * The user's draft videos kept on the device.
 */
interface DraftVideoRepository {
    suspend fun removeItem(index: Int)

    suspend fun getDrafts(): List<DraftVideo>

    suspend fun clearDrafts()
}
